/*
 * Carries just the id of one account in a delete response.
 */
package se.belberex.data.bambora.entity

data class ApiBamboraDeleteAccountResponse(
    val accountId: String,
)
