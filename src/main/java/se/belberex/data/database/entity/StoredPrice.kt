/*
 * Price record with components, optional discounts and totals.
 */
package se.belberex.data.database.entity

import java.time.Instant

/**
 * total and vat default to 0.0; totalWithFees defaults to null.
 */
data class StoredPrice(
    val token: String? = null,
    val validUntil: Instant? = null,
    val components: List<StoredPriceComponent>,
    val discountComponents: List<StoredDiscountComponent>? = null,
    val total: Double = 0.0,
    val vat: Double = 0.0,
    val totalWithFees: Double? = null,
)
