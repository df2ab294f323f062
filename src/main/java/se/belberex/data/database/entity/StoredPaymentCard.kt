/*
 * Card variant of the sealed payment method, adding an optional masked account, card type and
 * expiry date; only externalId and status have no defaults.
 */
package se.belberex.data.database.entity

import java.time.LocalDate

data class StoredPaymentCard(
    override val _id: Long = -1L,
    override val externalId: String?,
    override val userId: Long? = null,
    override val externalUserId: Long? = null,
    override val isCurrent: Boolean = false,
    override val status: StoredPaymentMethodStatus,
    val maskedAccount: String? = null,
    val cardType: String? = null,
    val expiryDate: LocalDate? = null
): StoredPaymentMethod()
