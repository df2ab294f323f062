/*
 * Builds a StoredPaymentMethod by passing the fifteen decoded column values straight to its
 * constructor, in the same order they arrive.
 */
package se.belberex.data.database.database

import java.time.Instant
import se.belberex.data.database.entity.StoredPaymentMethodStatus


/**
 * Arguments are matched by position, not by name. Reordering the lambda's parameters without also
 * reordering the constructor call would silently swap same-typed fields, such as user and
 * card_holder.
 */
internal val get_by_external_id2: Function15<Long, Long?, Long?, Long?, String, String?, String?, Long?, String?, String?, Boolean, Boolean, Boolean, StoredPaymentMethodStatus, Instant?, StoredPaymentMethod> = { created_at, user, card_holder, card_status,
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
