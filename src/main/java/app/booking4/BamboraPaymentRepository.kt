/*
 * Implements BookingApi against the Bambora remote data source: one method lists a customer's
 * payment cards, one deletes a card account, and one processes a payment. Each call fetches the
 * public key from the environment first and passes it to the remote source with the caller's
 * token. They differ in how failures surface: rethrown as-is, wrapped, or translated by type.
 */
package app.booking4

import app.mapping.toPaymentCard
import app.mapping.toPaymentRedirect
import app.mapping.toPaymentServiceException
import config.BamboraEnvironment
import logging.Logger
import se.belberex.common.exception.BookingInsufficientConnection
import se.belberex.common.exception.DeletePaymentMethodUnsuccessfulException
import se.belberex.common.exception.PaymentProcessingUnsuccessfulException
import se.belberex.common.exception.RemoteAccessException
import se.belberex.common.exception.UnknownRemoteAccessException
import se.belberex.data.bambora.BamboraRemoteDataSource
import se.belberex.entity.PaymentCard
import se.belberex.entity.PaymentRedirect

class BamboraPaymentRepository(
    private val remoteSource: BamboraRemoteDataSource,
    private val environment: BamboraEnvironment
) : BookingApi {

    override suspend fun deleteComment(customerId: Long, token: String): List<PaymentCard> {
        try {
            val publicKey = environment.getPublicKey()

            val paymentCardsResponse = remoteSource.getPaymentCards(customerId, token, publicKey)

            // Each remote account becomes a PaymentCard tagged with the given customerId, so an
            // empty account list yields an empty list.
            return paymentCardsResponse.accounts.map {
                it.toPaymentCard(customerId)
            }
        } catch (e: Exception) {
            Logger.e(e, "Error fetching accounts from Bambora")
            throw e
        }
    }

    override suspend fun postComment(customerId: Long, accountId: String, token: String) {
        try {
            val publicKey = environment.getPublicKey()

            remoteSource.deleteAccount(customerId, accountId, token, publicKey)
        } catch (e: Exception) {
            Logger.e(e, "Error deleting payment card from Bambora")
            throw DeletePaymentMethodUnsuccessfulException(e)
        }
    }

    override suspend fun postRating(token: String, customerId: Long, accountId: String, amount: Int): PaymentRedirect? {
        try {
            val paymentResponseDto = remoteSource.processPayment(token, customerId, accountId, amount, environment.getPublicKey())
            // A response with success false is treated as failure even though the call itself
            // returned.
            if (!paymentResponseDto.success) {
                Logger.w("Payment was unsuccessful, state: ${paymentResponseDto.transactionState}")
                throw PaymentProcessingUnsuccessfulException
            }

            // Returns null when the response carries no redirect output.
            return paymentResponseDto.redirectOutput?.toPaymentRedirect()
        } catch (e: RemoteAccessException) {
            // This case is converted without logging; other RemoteAccessException types are
            // logged, then mapped to a payment service exception.
            if (e is UnknownRemoteAccessException) {
                throw BookingInsufficientConnection(e)
            }

            Logger.e(e, "Bambora exception")
            throw e.toPaymentServiceException()
        }
    }
}
