/*
 * Inserts a stored payment card row and returns the id reported by the rowid query directly
 * afterwards.
 */
package se.belberex.data.database.query

import se.belberex.data.database.Database
import se.belberex.data.database.entity.StoredPaymentCard

class InsertPaymentCardQuery(
  private val database: Database
) {
  operator fun invoke(paymentCard: StoredPaymentCard): Long {
    database.storedPaymentCardQueries.insert_payment_card(
      externalId = paymentCard.externalId,
      userId = paymentCard.userId,
      externalUserId = paymentCard.externalUserId,
      current = paymentCard.isCurrent,
      status = paymentCard.status,
      maskedAccount = paymentCard.maskedAccount,
      cardType = paymentCard.cardType,
      expiryDate = paymentCard.expiryDate
    )
    // executeAsOne throws unless rowid yields exactly one row, so the caller never gets a missing
    // id.
    return database.storedPaymentCardQueries.rowid().executeAsOne()
  }
}
