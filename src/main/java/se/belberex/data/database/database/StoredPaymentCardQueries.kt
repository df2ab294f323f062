/*
 * Declares the typed operations on stored payment card rows: insert, update by _id, several
 * deletes, clearing of current, and selects by user, by external id or by external user id with
 * masked account. It extends Transacter, so callers can run several calls inside one transaction.
 * Each select comes in two forms: one takes a nine-argument mapper called with the columns in
 * StoredPaymentCard's constructor order, and the other yields StoredPaymentCard directly.
 */
package se.belberex.data.database.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import se.belberex.data.database.entity.StoredPaymentMethodStatus
import java.time.LocalDate

interface StoredPaymentCardQueries : Transacter {
  fun insert_payment_card(
    externalId: String?,
    userId: Long?,
    externalUserId: Long?,
    current: Boolean,
    status: StoredPaymentMethodStatus,
    maskedAccount: String?,
    cardType: String?,
    expiryDate: LocalDate?
  )

  /**
   * Takes the same eight values in the same order as insert_payment_card, followed by _id, which
   * picks the row to change.
   */
  fun update_payment_card(
    externalId: String?,
    userId: Long?,
    externalUserId: Long?,
    current: Boolean,
    status: StoredPaymentMethodStatus,
    maskedAccount: String?,
    cardType: String?,
    expiryDate: LocalDate?,
    _id: Long
  )

  fun delete_for_user_except(userId: Long?, _id: Collection<Long>)

  fun delete_payment_method(externalId: String?)

  fun clear_current_for_user(userId: Long?)

  /**
   * T is bound to Any, so a mapper must return a non-null value for every row.
   */
  fun <T : Any> get_current_for_user(userId: Long?, mapper: Function9<Long, String?, Long?, Long?, Boolean, StoredPaymentMethodStatus, String?, String?, LocalDate?, T>): Query<T>

  fun get_current_for_user(userId: Long?): Query<StoredPaymentCard>

  fun <T : Any> get_for_user(userId: Long?, mapper: Function9<Long, String?, Long?, Long?, Boolean, StoredPaymentMethodStatus, String?, String?, LocalDate?, T>): Query<T>

  fun get_for_user(userId: Long?): Query<StoredPaymentCard>

  fun <T : Any> get_by_external_id(externalId: String?, mapper: Function9<Long, String?, Long?, Long?, Boolean, StoredPaymentMethodStatus, String?, String?, LocalDate?, T>): Query<T>

  fun get_by_external_id(externalId: String?): Query<StoredPaymentCard>

  fun <T : Any> get_by_external_user_id_and_label(externalUserId: Long?, maskedAccount: String?, mapper: Function9<Long, String?, Long?, Long?, Boolean, StoredPaymentMethodStatus, String?, String?, LocalDate?, T>): Query<T>

  fun get_by_external_user_id_and_label(externalUserId: Long?, maskedAccount: String?): Query<StoredPaymentCard>

  fun get_id_for_external_id(externalId: String?): Query<Long>

  fun rowid(): Query<Long>

  fun changes(): Query<Long>
}
