/*
 * Makes one payment method the user's current one. In a single transaction on the IO dispatcher,
 * it clears the current flag for the user in both the payment method and card tables, then upserts
 * the given method under that user with isCurrent set, and returns a copy with the stored id.
 * Clearing first means the chosen row keeps its flag, and if any step throws, the clears roll back
 * too.
 */
package se.belberex.data.database.transaction

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import se.belberex.data.database.Database
import se.belberex.data.database.PaymentCardDatabaseSource
import se.belberex.data.database.PaymentMethodDatabaseSource
import se.belberex.data.database.entity.StoredPayInCar
import se.belberex.data.database.entity.StoredPaymentCard
import se.belberex.data.database.entity.StoredPaymentMethod
import se.belberex.data.database.entity.StoredTSABAccount

class SetCurrentPaymentMethodTransaction(
  private val database: Database,
  private val paymentCardDatabaseSource: PaymentCardDatabaseSource,
  private val paymentMethodDatabaseSource: PaymentMethodDatabaseSource,
  private val ioDispatcher: CoroutineDispatcher
) {
  suspend operator fun invoke(
    userId: Long,
    paymentMethod: StoredPaymentMethod
  ): StoredPaymentMethod {
    return withContext(ioDispatcher) {
      return@withContext database.transactionWithResult {
        database.storedPaymentMethodQueries.clear_current_for_user(userId)
        database.storedPaymentCardQueries.clear_current_for_user(userId)

        // For StoredPayInCar nothing is written, yet the flags were already cleared, so afterwards
        // no stored row is current for the user.
        when (paymentMethod) {
          is StoredPaymentCard -> {
            val id = paymentCardDatabaseSource.insertOrUpdatePaymentCard(
              paymentCard = paymentMethod.copy(
                userId = userId,
                isCurrent = true
              ),
              query = database.storedPaymentCardQueries
            )
            // The returned copy gets the id and flag but keeps the input's userId, which may
            // differ from the one stored.
            paymentMethod.copy(
              _id = id,
              isCurrent = true
            )
          }
          is StoredTSABAccount -> {
            val id = paymentMethodDatabaseSource.insertOrUpdatePaymentMethod(
              paymentMethod = paymentMethod.copy(
                userId = userId,
                isCurrent = true
              ),
              query = database.storedPaymentMethodQueries
            )
            paymentMethod.copy(
              _id = id,
              isCurrent = true
            )
          }
          is StoredPayInCar -> {
            // ignore
            paymentMethod
          }
        }
      }
    }
  }
}
