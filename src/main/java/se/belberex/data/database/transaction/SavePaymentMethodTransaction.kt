/*
 * Stores a single payment method in the table for its subtype and returns it with the id the
 * insert produced. Cards go through the card source, TSAB accounts through the payment method
 * source, and StoredPayInCar is returned untouched with no write. No transaction wraps the insert,
 * and userId is kept as given.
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

class SavePaymentMethodTransaction(
  private val database: Database,
  private val paymentCardDatabaseSource: PaymentCardDatabaseSource,
  private val paymentMethodDatabaseSource: PaymentMethodDatabaseSource,
  private val ioDispatcher: CoroutineDispatcher
) {
  suspend operator fun invoke(
    paymentMethod: StoredPaymentMethod
  ): StoredPaymentMethod {
    return withContext(ioDispatcher) {
      // This when has no else, so it compiles only while these three subtypes cover
      // StoredPaymentMethod; a new subtype needs a branch here.
      return@withContext when (paymentMethod) {
        is StoredPaymentCard -> {
          val id = paymentCardDatabaseSource.insertPaymentCard(
            paymentCard = paymentMethod,
            query = database.storedPaymentCardQueries
          )
          paymentMethod.copy(_id = id)
        }
        is StoredTSABAccount -> {
          val id = paymentMethodDatabaseSource.insertPaymentMethod(
            paymentMethod = paymentMethod,
            query = database.storedPaymentMethodQueries
          )
          paymentMethod.copy(_id = id)
        }
        is StoredPayInCar -> {
          paymentMethod
        }
      }
    }
  }
}
