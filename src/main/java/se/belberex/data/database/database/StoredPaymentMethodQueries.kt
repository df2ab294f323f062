/*
 * Declares the typed operations on stored payment method rows, following the same pattern as the
 * card queries: insert, update by _id, deletes, clearing of current, and selects. It extends
 * Transacter, so a sequence of calls can share one transaction. Beyond the card queries it adds
 * lookup by _id and by external user id with number, and every externalId parameter is a Long.
 * Each select has one form taking a fifteen-argument mapper, called with columns in
 * StoredPaymentMethod's constructor order, and another form that returns StoredPaymentMethod
 * directly.
 */
package se.belberex.data.database.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import se.belberex.data.database.entity.StoredPaymentMethodStatus
import java.time.Instant

interface StoredPaymentMethodQueries : Transacter {
  fun insert_payment_method(
    externalId: Long?,
    userId: Long?,
    externalUserId: Long?,
    type: String,
    label: String?,
    name: String?,
    number: Long?,
    password: String?,
    reference: String?,
    referenceRequired: Boolean,
    destinationRequired: Boolean,
    current: Boolean,
    status: StoredPaymentMethodStatus,
    expiryDate: Instant?
  )

  /**
   * Takes the same fourteen values in the same order as insert_payment_method, then _id to choose
   * the row.
   */
  fun update_payment_method(
    externalId: Long?,
    userId: Long?,
    externalUserId: Long?,
    type: String,
    label: String?,
    name: String?,
    number: Long?,
    password: String?,
    reference: String?,
    referenceRequired: Boolean,
    destinationRequired: Boolean,
    current: Boolean,
    status: StoredPaymentMethodStatus,
    expiryDate: Instant?,
    _id: Long
  )

  fun delete_for_user_except(userId: Long?, _id: Collection<Long>)

  fun delete_payment_method(externalId: Long?)

  fun clear_current_for_user(userId: Long?)

  /**
   * A mapper must return a non-null T, since T is bound to Any.
   */
  fun <T : Any> get_current_for_user(userId: Long?, mapper: Function15<Long, Long?, Long?, Long?, String, String?, String?, Long?, String?, String?, Boolean, Boolean, Boolean, StoredPaymentMethodStatus, Instant?, T>): Query<T>

  fun get_current_for_user(userId: Long?): Query<StoredPaymentMethod>

  fun <T : Any> get_for_user(userId: Long?, mapper: Function15<Long, Long?, Long?, Long?, String, String?, String?, Long?, String?, String?, Boolean, Boolean, Boolean, StoredPaymentMethodStatus, Instant?, T>): Query<T>

  fun get_for_user(userId: Long?): Query<StoredPaymentMethod>

  fun <T : Any> get_by_id(_id: Long, mapper: Function15<Long, Long?, Long?, Long?, String, String?, String?, Long?, String?, String?, Boolean, Boolean, Boolean, StoredPaymentMethodStatus, Instant?, T>): Query<T>

  fun get_by_id(_id: Long): Query<StoredPaymentMethod>

  fun <T : Any> get_by_external_id(externalId: Long?, mapper: Function15<Long, Long?, Long?, Long?, String, String?, String?, Long?, String?, String?, Boolean, Boolean, Boolean, StoredPaymentMethodStatus, Instant?, T>): Query<T>

  fun get_by_external_id(externalId: Long?): Query<StoredPaymentMethod>

  /**
   * Matches on label, where the card version matches on maskedAccount.
   */
  fun <T : Any> get_by_external_user_id_and_label(
    externalUserId: Long?,
    label: String?,
    mapper: Function15<Long, Long?, Long?, Long?, String, String?, String?, Long?, String?, String?, Boolean, Boolean, Boolean, StoredPaymentMethodStatus, Instant?, T>
  ): Query<T>

  fun get_by_external_user_id_and_label(externalUserId: Long?, label: String?): Query<StoredPaymentMethod>

  /**
   * Looks rows up by number, a Long column that the card rows lack.
   */
  fun <T : Any> get_by_external_user_id_and_number(
    externalUserId: Long?,
    number: Long?,
    mapper: Function15<Long, Long?, Long?, Long?, String, String?, String?, Long?, String?, String?, Boolean, Boolean, Boolean, StoredPaymentMethodStatus, Instant?, T>
  ): Query<T>

  fun get_by_external_user_id_and_number(externalUserId: Long?, number: Long?): Query<StoredPaymentMethod>

  /**
   * Returns only the _id column as a Long query rather than a whole row.
   */
  fun get_id_for_external_id(externalId: Long?): Query<Long>

  fun rowid(): Query<Long>

  fun changes(): Query<Long>
}
