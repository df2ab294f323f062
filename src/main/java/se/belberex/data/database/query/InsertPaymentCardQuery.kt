package se.belberex.data.database.query

import se.belberex.data.database.Database
import se.belberex.data.database.entity.StoredPaymentCard

class InsertPaymentCardQuery(
  private val database: Database
) {
  operator fun invoke(paymentCard: StoredPaymentCard): Long {
    database.storedPaymentCardQueries.insert_payment_card(
      external_id = paymentCard.externalId,
      user_id = paymentCard.userId,
      external_user_id = paymentCard.externalUserId,
      is_current = paymentCard.isCurrent,
      status = paymentCard.status,
      masked_account = paymentCard.maskedAccount,
      card_type = paymentCard.cardType,
      expiry_date = paymentCard.expiryDate
    )
    // Read straight after the insert so the returned id is the card row just stored; keep no other
    // statement between the two calls.
    return database.storedPaymentCardQueries.rowid().executeAsOne()
  }
}
