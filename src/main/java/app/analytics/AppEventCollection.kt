/*
 * Groups app events by access-token/app-id pair and appends each new batch for a key to that key's
 * list. On serialization, writeReplace swaps in a SerializedEventCollection that holds the same
 * map. Its readResolve rebuilds an AppEventCollection from that map on deserialization. addEvents,
 * getEntries and writeReplace first check CrashShield: if the object is flagged, or the body
 * throws, they report the throwable and return early or return null.
 */
package app.analytics

import app.crash.CrashShield
import java.io.ObjectStreamException
import java.io.Serializable

class AppEventCollection : Serializable {
    private val events = HashMap<AccessTokenAppIdPair, MutableList<AppEvent>>()

    constructor()

    constructor(
        appEventMap: HashMap<AccessTokenAppIdPair, MutableList<AppEvent>>
    ) {
        // putAll copies only the map entries, so the event lists stay shared with the caller's
        // map, and a later addEvents on such a key appends to the caller's list.
        events.putAll(appEventMap)
    }

    @Throws(ObjectStreamException::class)
    private fun writeReplace(): Any? {
        if (CrashShield.isObjectCrashing(this)) {
            return null
        }
        try {
            return SerializedEventCollection(events)
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, this)
        }
        return null
    }

    fun addEvents(
        accessTokenAppIdPair: AccessTokenAppIdPair,
        appEvents: List<AppEvent>
    ) {
        if (CrashShield.isObjectCrashing(this)) {
            return
        }
        try {
            if (!events.containsKey(accessTokenAppIdPair)) {
                // The first batch for a key is copied into a new mutable list, so appending later
                // batches never changes the caller's list.
                events[accessTokenAppIdPair] = appEvents.toMutableList()
            } else {
                events[accessTokenAppIdPair]?.addAll(appEvents)
            }
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, this)
        }
    }

    /**
     * This returns the map's live entry view, so events added afterwards show up in it; it is null
     * when the object is flagged or the access fails.
     */
    fun getEntries(): Set<Map.Entry<AccessTokenAppIdPair, MutableList<AppEvent>>>? {
        if (CrashShield.isObjectCrashing(this)) {
            return null
        }
        return try {
            events.entries
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, this)
            null
        }
    }

    /**
     * Only the map is written, and readResolve rebuilds the outer class from it.
     */
    class SerializedEventCollection(
        private val proxyEvents: HashMap<AccessTokenAppIdPair, MutableList<AppEvent>>
    ) : Serializable {
        @Throws(ObjectStreamException::class)
        private fun readResolve(): Any {
            return AppEventCollection(proxyEvents)
        }

        companion object
    }

    companion object
}
