/*
 * Base for events sent to the Facebook logger, printed via format.
 */
package analytics

sealed class FacebookEvent(val name: String, val params: Map<String, Any?> = emptyMap()) : AnalyticsEvent {
    override fun toString(): String {
        return format(name, params)
    }
}
