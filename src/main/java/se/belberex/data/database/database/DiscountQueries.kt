/*
 * Declares the Discount operations on the database: lookups by user, by externalId, and by user
 * plus a set of statuses, writes that insert, update and delete rows, and two single-value
 * queries. Each row lookup comes as a pair of overloads. One returns Discount objects; the other
 * hands the nine column values to a mapper chosen by the caller. Because the interface extends
 * Transacter, several of these calls can run inside one transaction.
 */
package se.belberex.data.database.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

import java.time.Instant

import se.belberex.data.database.entity.StoredDiscountStatus
import se.belberex.data.database.entity.StoredDiscountType

interface DiscountQueries : Transacter {
  fun get_for_user(userId: Long?): Query<Discount>

  /**
   * The mapper receives the columns in the order of Discount's properties, already converted to
   * their Kotlin types.
   */
  fun <T : Any> get_for_user(
    userId: Long?,
    mapper: (
      _id: Long,
      externalId: String,
      userId: Long?,
      title: String?,
      description: String?,
      amount: Int,
      type: StoredDiscountType,
      expiryDate: Instant?,
      status: StoredDiscountStatus
    ) -> T
  ): Query<T>

  fun get_id_for_external_id(externalId: String): Query<Long>

  fun get_by_external_id(externalId: String): Query<Discount>

  fun <T : Any> get_by_external_id(
    externalId: String,
    mapper: (
      _id: Long,
      externalId: String,
      userId: Long?,
      title: String?,
      description: String?,
      amount: Int,
      type: StoredDiscountType,
      expiryDate: Instant?,
      status: StoredDiscountStatus
    ) -> T
  ): Query<T>

  /**
   * status is a collection, so one call covers several statuses at once.
   */
  fun get_for_user_with_statuses(userId: Long?, status: Collection<StoredDiscountStatus>): Query<Discount>

  fun <T : Any> get_for_user_with_statuses(
    userId: Long?,
    status: Collection<StoredDiscountStatus>,
    mapper: (
      _id: Long,
      externalId: String,
      userId: Long?,
      title: String?,
      description: String?,
      amount: Int,
      type: StoredDiscountType,
      expiryDate: Instant?,
      status: StoredDiscountStatus
    ) -> T
  ): Query<T>

  /**
   * Takes no _id, because the table's AUTOINCREMENT key supplies it.
   */
  fun insert_discount(
    externalId: String,
    userId: Long?,
    title: String?,
    description: String?,
    amount: Int,
    type: StoredDiscountType,
    expiryDate: Instant?,
    status: StoredDiscountStatus
  )

  fun update_discount(
    externalId: String,
    userId: Long?,
    title: String?,
    description: String?,
    amount: Int,
    type: StoredDiscountType,
    expiryDate: Instant?,
    status: StoredDiscountStatus,
    _id: Long
  )

  fun delete_for_user_except(userId: Long?, _id: Collection<kotlin.Long>)

  fun rowid(): Query<Long>

  fun changes(): Query<Long>
}
