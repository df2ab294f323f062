package se.belberex.data.database.database

import functions.RowMapper

/**
 * Arguments arrive in cursor column order and pass to StoredPaymentMethod in that same order.
 */
internal val get_by_external_id2: RowMapper = { created_at, user, card_holder, card_status,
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
