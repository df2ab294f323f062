/*
 * Builds a StoredPaymentMethod from the fifteen values decoded for the label lookup, forwarding
 * each to the constructor in the order received.
 */
package se.belberex.data.database.database

import java.time.Instant
import se.belberex.data.database.entity.StoredPaymentMethodStatus


/**
 * Parameter names only label positions. The constructor takes the arguments positionally, so both
 * lists must keep the same order, or same-typed fields like user and card_holder swap.
 */
internal val get_by_external_user_id_and_label2: Function15<Long, Long?, Long?, Long?, String, String?, String?, Long?, String?, String?, Boolean, Boolean, Boolean, StoredPaymentMethodStatus, Instant?, StoredPaymentMethod> = { created_at, user, card_holder, card_status,
    type, external_user_id, number, expiry_month, expiry_year, label, default,
    stored, expired, status, expiry_date ->
    StoredPaymentMethod(
      created_at,
      user,
      card_holder,
      card_status,
      type,
      external_user_id,
      number,
      expiry_month,
      expiry_year,
      label,
      default,
      stored,
      expired,
      status,
      expiry_date
    )
  }
