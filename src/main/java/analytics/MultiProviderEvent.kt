/*
 * Base for events whose name and params differ per provider.
 */
package analytics

sealed class MultiProviderEvent(
    val providers: Set<AnalyticsProvider>,
) : AnalyticsEvent {
    abstract fun paramsFor(type: AnalyticsProvider): Pair<String, Map<String, Any?>>?
}
