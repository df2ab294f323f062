/*
 * Builds the analytics object through its generated module factory on the Robolectric application,
 * logs two events and reports an error, then reads Robolectric's log to see which provider took
 * each call.
 */
package analytics

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/** The graph's analytics hands each event to the provider its type names (Firebase, Facebook, Crashlytics stand-ins). */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTrackerTest {
    @Test
    fun eachEventReachesTheProviderItsTypeNames() {
        val analytics = AnalyticsModule_ProvideAnalyticsFactory.provideAnalytics(RuntimeEnvironment.getApplication())
        // Drops log lines written while the graph was built, so only the three calls below are
        // compared.
        ShadowLog.clear()

        analytics.log(AnalyticsEvent.RateTripEvent(5, 4))
        analytics.log(AnalyticsEvent.PriceEstimateEvent)
        analytics.report(IllegalStateException("boom"))

        val providers = setOf("FirebaseAnalytics", "AppEventsLogger", "FirebaseCrashlytics")
        // Messages are cut before " Bundle" so event parameters don't affect the match, and the
        // list order must follow the order of the calls.
        assertEquals(listOf("FirebaseAnalytics: event rate_trip", "AppEventsLogger: event price_estimate", "FirebaseCrashlytics: non-fatal"),
            ShadowLog.getLogs().filter { it.tag in providers }.map { "${it.tag}: ${it.msg.substringBefore(" Bundle")}" })
    }
}
