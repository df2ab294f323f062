/*
 * Pairs a payment token with the numeric user id inside ApiBamboraPayment.
 */
package se.belberex.data.bambora.entity

data class ApiBamboraAttributes(
    val paymentToken: String,
    val userId: Long,
)
