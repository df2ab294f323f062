package analytics

/**
 * The app's analytics: events, user properties, crash keys and non-fatal exceptions. The short
 * names (track, log, report...) are the ones callers use; they go to the same five calls.
 */
interface Analytics {
    fun setUserId(id: Long)
    fun trackEvent(event: AnalyticsEvent)
    fun setUserProperty(analyticsProperty: UserProperty)
    fun setCustomKeys(customKeyValues: Map<String, String>)
    fun logException(e: Throwable)

    fun track(event: AnalyticsEvent) = trackEvent(event)
    fun track(property: UserProperty) = setUserProperty(property)
    fun track(customKeyValues: Map<String, String>) = setCustomKeys(customKeyValues)
    fun log(event: AnalyticsEvent) = trackEvent(event)
    fun logEvent(event: AnalyticsEvent) = trackEvent(event)
    fun report(e: Throwable) = logException(e)
    fun trackException(e: Throwable) = logException(e)
    fun recordError(e: Throwable) = logException(e)
}
