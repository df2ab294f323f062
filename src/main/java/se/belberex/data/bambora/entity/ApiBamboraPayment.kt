/*
 * Describes one payment: session, merchant, account, Int amount, plus nested token attributes.
 */
package se.belberex.data.bambora.entity

data class ApiBamboraPayment(
    val sessionId: String,
    val userId: Long,
    val merchantId: String,
    val amount: Int,
    val accountId: String,
    val attributes: ApiBamboraAttributes,
)
