/*
 * Sends a trip_search analytics event through a logger created from the given context.
 */
package app.di2

import android.content.Context
import com.facebook.appevents.AppEventsLogger

class TripSearchTracker(context: Context) {
    private val analytics = AppEventsLogger.newLogger(context)

    fun logTripSearch() {
        analytics.logEvent("trip_search")
    }
}
