/*
 * Base for exception and message events that the tracker sends to Crashlytics.
 */
package analytics

sealed class CrashlyticsEvent : AnalyticsEvent
