package account

import app.booking4.PaymentRepository
import app.booking4.UserAccountService
import app.booking4.UserRepository
import kotlinx.coroutines.flow.first
import se.belberex.entity.TSABAccount

/** Adds a company account to the current user (the API checks its password) and stores it as a payment method. */
class AddAccountToUserUseCase(
    private val userRepository: UserRepository,
    private val accountRepository: UserAccountService,
    private val paymentRepository: PaymentRepository,
) {
    suspend operator fun invoke(accountNumber: Long, password: String): TSABAccount {
        // A null user throws IllegalStateException, as in UserPaymentMethodsLoader.
        val user = userRepository.sharedUserFlow.first() ?: throw IllegalStateException("No currentUser in repository")
        val account = accountRepository.addAccount(user.userId, accountNumber, password)
        paymentRepository.savePaymentMethod(account)
        return account
    }

    suspend fun addAccount(accountNumber: Long, password: String): TSABAccount = invoke(accountNumber, password)
}
