/*
 * Reads and writes a push token and a latest-update time kept in one DataStore record. Each setter
 * copies the stored record with one field changed and keeps the other field as it was. The flows
 * turn stored sentinel values into nulls: an empty token reads as null, and a timestamp of zero or
 * less reads as null.
 */
package app.booking4

import androidx.datastore.core.DataStore
import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import se.belberex.data.datastore.StoredPushData
import se.belberex.data.datastore.copy

class PushDataStore(
    private val pushDataStore: DataStore<StoredPushData>
) {

    suspend fun setToken(token: String) {
        pushDataStore.updateData({ data ->
            data.copy {
                this.token = token
            }
        })
    }

    val tokenFlow: Flow<String?> = pushDataStore.data
        .map(StoredPushData::getToken)
        .map { token -> token.takeIf { it.isNotEmpty() } }

    suspend fun setLatestUpdate(instant: Instant) {
        pushDataStore.updateData({ data ->
            data.copy {
                // Stored as epoch milliseconds, so sub-millisecond precision is lost. An instant
                // at or before the epoch, such as Instant.EPOCH giving 0, reads back as null.
                latestUpdate = instant.toEpochMilli()
            }
        })
    }

    val latestUpdateFlow: Flow<Instant?> = pushDataStore.data
        .map(StoredPushData::getLatestUpdate)
        .map { ts ->
            if (ts > 0) {
                Instant.ofEpochMilli(ts)
            } else {
                null
            }
        }
}
