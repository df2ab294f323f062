/*
 * Models the add-card screen as a closed set of states: idle, loading, failed, or loaded with the
 * session details needed.
 */
package se.belberex.feature.booking.intention.payment.addcard

sealed class AddCardState {
    object Idle : AddCardState()
    object Loading : AddCardState()
    data class Loaded(
        val baseUrl: String,
        val environment: String,
        val merchantId: String,
        val userId: Long,
        val sessionId: String,
    ) : AddCardState()
    object Failed : AddCardState()
}
