/*
 * Reloads the current user's cards and accounts from two remote services, joins them and replaces
 * the user's stored payment methods with the result. Only the first value of sharedUserFlow is
 * read, and a null user throws IllegalStateException before any remote call.
 */
package payment

import kotlinx.coroutines.flow.first
import app.booking4.BookingApi
import app.booking4.PaymentRepository
import app.booking4.UserAccountService
import app.booking4.UserRepository
import se.belberex.entity.PaymentMethod

class UserPaymentMethodsLoader(
    private val paymentRepository: PaymentRepository,
    private val paymentServiceRepository: BookingApi,
    private val userRepository: UserRepository,
    private val accountRepository: UserAccountService,
) {
    suspend fun loadPaymentMethods(): List<PaymentMethod> {
        val userIdResult = userRepository.sharedUserFlow
            .first()
            ?: throw IllegalStateException("No currentUser in repository")

        val verificationToken = paymentRepository.getVerificationToken()
        val cards = paymentServiceRepository.deleteComment(userIdResult.userId, verificationToken)
        val accounts = accountRepository.getAccounts(userIdResult.userId)
        // Cards come before accounts in the joined list that is saved and returned.
        val data = cards + accounts

        paymentRepository.saveAndReplacePaymentMethods(data, userIdResult.userId)

        return data
    }
}
