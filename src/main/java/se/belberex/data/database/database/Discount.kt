/*
 * Row type for the Discount table. It holds one row's values in the Kotlin types the column
 * adapters produce, and it nests a holder for those adapters. equals, hashCode and toString are
 * written out instead of generated, and all three use the same nine properties.
 */
package se.belberex.data.database.database

import com.squareup.sqldelight.ColumnAdapter

import java.time.Instant

import se.belberex.data.database.entity.StoredDiscountStatus
import se.belberex.data.database.entity.StoredDiscountType

data class Discount (
  val _id: Long,
  val externalId: String,
  val userId: Long?,
  val title: String?,
  val description: String?,
  val amount: Int,
  val type: StoredDiscountType,
  val expiryDate: Instant?,
  val status: StoredDiscountStatus
) {
  /**
   * Groups the adapters for the three columns not stored in their Kotlin type: type and status as
   * TEXT, expiryDate as INTEGER.
   */
  class Adapter(
    val typeAdapter: ColumnAdapter<StoredDiscountType, String>,
    val expiryDateAdapter: ColumnAdapter<Instant, Long>,
    val statusAdapter: ColumnAdapter<StoredDiscountStatus, String>
  )

  /**
   * Compares all nine properties one by one and returns false at the first difference. Two rows
   * equal in every column are equal even when their references differ.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Discount) return false

    if (_id != other._id) return false
    if (externalId != other.externalId) return false
    if (userId != other.userId) return false
    if (title != other.title) return false
    if (description != other.description) return false
    if (amount != other.amount) return false
    if (type != other.type) return false
    if (expiryDate != other.expiryDate) return false
    if (status != other.status) return false

    return true
  }

  /**
   * Each step multiplies by 31 and adds the next property's hash, and a null property adds 0.
   * Objects that equals treats as equal therefore always get the same hash.
   */
  override fun hashCode(): Int {
    var result = _id.hashCode()
    result = 31 * result + externalId.hashCode()
    result = 31 * result + (userId?.hashCode() ?: 0)
    result = 31 * result + (title?.hashCode() ?: 0)
    result = 31 * result + (description?.hashCode() ?: 0)
    result = 31 * result + amount.hashCode()
    result = 31 * result + type.hashCode()
    result = 31 * result + (expiryDate?.hashCode() ?: 0)
    result = 31 * result + status.hashCode()
    return result
  }

  override fun toString(): String {
    return """
  |Discount [
  |  _id: $_id
  |  externalId: $externalId
  |  userId: $userId
  |  title: $title
  |  description: $description
  |  amount: $amount
  |  type: $type
  |  expiryDate: $expiryDate
  |  status: $status
  |]
  """.trimMargin()
  }
}
