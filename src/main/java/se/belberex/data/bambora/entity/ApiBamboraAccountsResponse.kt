/*
 * Wraps a success flag together with the list of account records.
 */
package se.belberex.data.bambora.entity

data class ApiBamboraAccountsResponse(
    val success: Boolean,
    val accounts: List<ApiBamboraAccount>,
)
