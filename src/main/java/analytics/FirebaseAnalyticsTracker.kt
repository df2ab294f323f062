/*
 * Sends events to Firebase Analytics, the Facebook app events logger or Crashlytics, choosing the
 * destination from the event's type. The three SDK handles are obtained once at construction and
 * reused on every call. trackEvent first writes the event's text to AppLogger and then dispatches
 * it. logException wraps the throwable in an ExceptionEvent, so it follows that same path.
 */
package analytics

import analytics.AnalyticsEvent.ErrorMessageEvent
import analytics.AnalyticsEvent.ExceptionEvent
import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.facebook.appevents.AppEventsLogger
import logging.AppLogger
import util.toBundle

class FirebaseAnalyticsTracker(private val context: Context) : Analytics {
    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    private val facebookLogger = AppEventsLogger.newLogger(context)
    private val crashlytics = FirebaseCrashlytics.getInstance()

    override fun setUserId(id: Long) {
        // Crashlytics takes a string, so the id is sent in decimal form.
        crashlytics.setUserId(id.toString())
    }

    override fun trackEvent(event: AnalyticsEvent) {
        AppLogger.log("ANALYTICS EVENT -------> type: ${event.javaClass.simpleName}, \n$event")

        // ErrorEvent subclasses match the ExceptionEvent branch and are recorded as exceptions.
        // For a MultiProviderEvent, each provider in its set is asked for a name and params, and a
        // null answer skips that provider.
        when (event) {
            is FirebaseEvent -> firebaseAnalytics.logEvent(event.name, event.params.toBundle())
            is FacebookEvent -> facebookLogger.logEvent(event.name, event.params.toBundle())
            is ErrorMessageEvent -> crashlytics.log(event.message)
            is ExceptionEvent -> crashlytics.recordException(event.exception)
            is MultiProviderEvent ->
                event.providers.associateWith(event::paramsFor)
                    .forEach { (type, actualParams) ->
                        actualParams?.let { (name, params) ->
                            when (type) {
                                AnalyticsProvider.Firebase -> firebaseAnalytics.logEvent(name, params.toBundle())
                                AnalyticsProvider.Facebook -> facebookLogger.logEvent(name, params.toBundle())
                                // Only the name is logged here; the params are dropped.
                                AnalyticsProvider.Crashlytics -> crashlytics.log(name)
                            }
                        }
                    }
        }
    }

    override fun setUserProperty(analyticsProperty: UserProperty) {
        firebaseAnalytics.setUserProperty(analyticsProperty.name, analyticsProperty.value)
    }

    override fun setCustomKeys(customKeyValues: Map<String, String>) {
        // Each entry becomes its own custom key, so an empty map sets nothing.
        customKeyValues.forEach {
            crashlytics.setCustomKey(it.key, it.value)
        }
    }

    override fun logException(e: Throwable) {
        trackEvent(ExceptionEvent(e))
    }
}
