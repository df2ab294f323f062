/*
 * Fare shape in the migrations package, with an optional token and expiry, a total, VAT and
 * components.
 */
package se.belberex.data.database.migrations

import java.time.Instant

internal data class OldFare(
    val token: String?,
    val validUntil: Instant?,
    val total: Int,
    val vat: Int,
    val components: List<OldFareComponent>
)
