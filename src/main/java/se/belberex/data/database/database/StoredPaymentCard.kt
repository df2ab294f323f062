/*
 * Holds one stored payment card row as an immutable value with a multi-line toString, and an
 * Adapter carrying the column adapters that turn status and expiryDate into String columns and
 * back.
 */
package se.belberex.data.database.database

import com.squareup.sqldelight.ColumnAdapter
import se.belberex.data.database.entity.StoredPaymentMethodStatus
import java.time.LocalDate

data class StoredPaymentCard(
    val _id: Long,
    val externalId: String?,
    val userId: Long?,
    val externalUserId: Long?,
    val current: Boolean,
    val status: StoredPaymentMethodStatus,
    val maskedAccount: String?,
    val cardType: String?,
    val expiryDate: LocalDate?
) {

    /**
     * trimMargin strips each line up to and including its leading '|', so every field prints on
     * its own line with the two-space indent kept.
     */
    public override fun toString(): String = """
        |StoredPaymentCard [
        |  _id: $_id
        |  externalId: $externalId
        |  userId: $userId
        |  externalUserId: $externalUserId
        |  current: $current
        |  status: $status
        |  maskedAccount: $maskedAccount
        |  cardType: $cardType
        |  expiryDate: $expiryDate
        |]
        """.trimMargin()

    class Adapter(
        public val statusAdapter: ColumnAdapter<StoredPaymentMethodStatus, String>,
        public val expiryDateAdapter: ColumnAdapter<LocalDate, String>
    )
}
