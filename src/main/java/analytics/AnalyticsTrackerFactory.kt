/*
 * create builds a new FirebaseAnalyticsTracker on every call.
 */
package analytics

import android.content.Context

object AnalyticsTrackerFactory {
    fun create(context: Context): Analytics {
        return FirebaseAnalyticsTracker(context)
    }
}
