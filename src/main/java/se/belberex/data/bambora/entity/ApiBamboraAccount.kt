/*
 * Holds one stored payment account record, where cardHolder is the only field allowed to be null.
 */
package se.belberex.data.bambora.entity

data class ApiBamboraAccount(
    val type: String,
    val accountId: String,
    val maskedAccount: String,
    val visible: Boolean,
    val expired: Boolean,
    val status: String,
    val cardType: String,
    val cardHolder: String?,
    val expiryDate: String,
)
