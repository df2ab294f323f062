/*
 * Deletes a saved card or account from the remote service and the local repository, then makes
 * PayInCar current if the deleted method was current. deletePaymentMethod picks removeCard or
 * removeAccount by type, and PayInCar throws IllegalStateException instead. In both helpers the
 * remote call runs before the local delete, so a failing remote call leaves the local copy in
 * place and skips the current-method reset.
 */
package payment

import analytics.Analytics
import analytics.AnalyticsEvent
import app.booking4.BookingApi
import app.booking4.PaymentRepository
import app.booking4.UserAccountService
import app.booking4.UserDataRepository
import se.belberex.entity.PayInCar
import se.belberex.entity.PaymentCard
import se.belberex.entity.PaymentMethod
import se.belberex.entity.TSABAccount

class PaymentMethodDeleter(
    private val paymentServiceRepository: BookingApi,
    private val paymentRepository: PaymentRepository,
    private val accountRepository: UserAccountService,
    private val userDataRepository: UserDataRepository,
    private val analytics: Analytics,
) {
    private suspend fun removeAccount(account: TSABAccount) {
        val externalId = requireNotNull(account.userId) { "Missing externalUserId in account" }
        val accountNumber = requireNotNull(account.number) { "Missing account number in account" }

        // A missing userId or number throws IllegalArgumentException above, before any remote or
        // local change is made.
        accountRepository.removeAccount(externalId, accountNumber)
        paymentRepository.deletePaymentMethod(account)
    }

    private suspend fun removeCard(card: PaymentCard) {
        // The event is logged before the ids are checked, so it is recorded even when a missing id
        // later throws.
        analytics.logEvent(AnalyticsEvent.RemoveCardEvent)

        val externalUserId = requireNotNull(card.externalUserId) { "Missing externalUserId in card" }
        val externalId = requireNotNull(card.externalId) { "Missing externalId in card" }
        val verificationToken = paymentRepository.getVerificationToken()

        // The call needs the verification token fetched just above, along with both card ids.
        paymentServiceRepository.postComment(externalUserId, externalId, verificationToken)
        paymentRepository.deletePaymentMethod(card)
    }

    suspend fun deletePaymentMethod(paymentMethod: PaymentMethod): PaymentMethod {
        when (paymentMethod) {
            is PaymentCard -> removeCard(paymentMethod)
            is TSABAccount -> removeAccount(paymentMethod)
            is PayInCar -> error("PayInCar is a constant payment method which cannot be deleted.")
        }
        // isCurrent is read from the caller's object, so it reflects the state before deletion.
        when (paymentMethod.isCurrent) {
            true -> {
                // Not current anymore, now set default payment method
                val userId = userDataRepository.getUserId()

                paymentRepository.setCurrentPaymentMethod(userId, PayInCar)
            }
            else -> {}
        }

        // The same instance passed in is returned, unchanged by this method.
        return paymentMethod
    }
}
