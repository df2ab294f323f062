/*
 * Base for events sent to Firebase Analytics, printed via format.
 */
package analytics

sealed class FirebaseEvent(
    val name: String,
    val params: Map<String, Any?> = emptyMap()
) : AnalyticsEvent {
    override fun toString(): String {
        return format(name, params)
    }
}
