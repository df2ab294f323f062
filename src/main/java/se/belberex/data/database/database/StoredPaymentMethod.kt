/*
 * Holds one stored payment method row as an immutable value with fifteen columns, a multi-line
 * toString listing every field, and an Adapter for the two columns that need conversion.
 */
package se.belberex.data.database.database

import com.squareup.sqldelight.ColumnAdapter
import se.belberex.data.database.entity.StoredPaymentMethodStatus
import java.time.Instant

/**
 * Unlike StoredPaymentCard, externalId is a Long here and type is a non-null String.
 */
data class StoredPaymentMethod(
    val _id: Long,
    val externalId: Long?,
    val userId: Long?,
    val externalUserId: Long?,
    val type: String,
    val label: String?,
    val name: String?,
    val number: Long?,
    val password: String?,
    val reference: String?,
    val referenceRequired: Boolean,
    val destinationRequired: Boolean,
    val current: Boolean,
    val status: StoredPaymentMethodStatus,
    val expiryDate: Instant?
) {

    override fun toString(): String = """
        |StoredPaymentMethod [
        |  _id: $_id
        |  externalId: $externalId
        |  userId: $userId
        |  externalUserId: $externalUserId
        |  type: $type
        |  label: $label
        |  name: $name
        |  number: $number
        |  password: $password
        |  reference: $reference
        |  referenceRequired: $referenceRequired
        |  destinationRequired: $destinationRequired
        |  current: $current
        |  status: $status
        |  expiryDate: $expiryDate
        |]
        """.trimMargin()

    /**
     * expiryDate is an Instant kept as a Long column, whereas the card row keeps a LocalDate as a
     * String.
     */
    class Adapter(
        public val statusAdapter: ColumnAdapter<StoredPaymentMethodStatus, String>,
        public val expiryDateAdapter: ColumnAdapter<Instant, Long>
    )
}
