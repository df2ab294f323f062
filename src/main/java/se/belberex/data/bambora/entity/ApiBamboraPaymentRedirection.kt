/*
 * Gives a redirect target: url, the method to use, and string parameters.
 */
package se.belberex.data.bambora.entity

data class ApiBamboraPaymentRedirection(
    val url: String,
    val method: String,
    val parameters: Map<String, String>,
)
