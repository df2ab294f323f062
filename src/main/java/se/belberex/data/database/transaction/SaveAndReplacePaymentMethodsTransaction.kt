/*
 * Replaces a user's stored cards and TSAB accounts with those in a given list, in one database
 * transaction run on the IO dispatcher. Each group is upserted under the given user id, and the
 * ids the upserts return become the keep list when that user's other rows in the same table are
 * deleted. Since both tables change in one transaction, a failure partway leaves neither changed.
 * Entries of other subtypes, such as StoredPayInCar, match neither filter and are not saved.
 */
package se.belberex.data.database.transaction

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import se.belberex.data.database.Database
import se.belberex.data.database.PaymentCardDatabaseSource
import se.belberex.data.database.PaymentMethodDatabaseSource
import se.belberex.data.database.entity.StoredPaymentCard
import se.belberex.data.database.entity.StoredPaymentMethod
import se.belberex.data.database.entity.StoredTSABAccount

class SaveAndReplacePaymentMethodsTransaction(
  private val database: Database,
  private val paymentCardDatabaseSource: PaymentCardDatabaseSource,
  private val paymentMethodDatabaseSource: PaymentMethodDatabaseSource,
  private val ioDispatcher: CoroutineDispatcher
) {
  suspend operator fun invoke(paymentMethods: List<StoredPaymentMethod>, userId: Long) {
    return withContext(ioDispatcher) {
      database.transaction {
        val cards = paymentMethods.filterIsInstance<StoredPaymentCard>()
        insertOrUpdatePaymentCards(cards, userId)

        val tsabAccounts = paymentMethods.filterIsInstance<StoredTSABAccount>()
        insertOrUpdatePaymentAccounts(tsabAccounts, userId)
      }
    }
  }

  private fun insertOrUpdatePaymentAccounts(accounts: List<StoredTSABAccount>, userId: Long) {
    val ids = accounts.map {
      // The copy puts every row under userId whatever owner the input carried, so the later delete
      // treats them as this user's.
      paymentMethodDatabaseSource.insertOrUpdatePaymentMethod(
        it.copy(userId = userId),
        database.storedPaymentMethodQueries,
        false
      )
    }

    // Remove stale payment methods
    database.storedPaymentMethodQueries.delete_for_user_except(
      userId,
      ids
    )
  }

  private fun insertOrUpdatePaymentCards(cards: List<StoredPaymentCard>, userId: Long) {
    val ids = cards.map {
      paymentCardDatabaseSource.insertOrUpdatePaymentCard(
        it.copy(userId = userId, expiryDate = it.expiryDate),
        database.storedPaymentCardQueries,
        false
      )
    }

    // Remove stale payment cards
    database.storedPaymentCardQueries.delete_for_user_except(
      userId,
      ids
    )
  }
}
