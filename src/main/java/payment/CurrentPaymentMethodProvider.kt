/*
 * Emits the current user's payment method as a Flow that follows the user id: each new id switches
 * to the repository's stream for that id, and a null id fails the flow with IllegalStateException
 * from checkNotNull.
 */
package payment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flatMapLatest
import app.booking4.PaymentRepository
import app.booking4.UserDataRepository
import se.belberex.entity.PaymentMethod

class CurrentPaymentMethodProvider(
    private val userDataRepository: UserDataRepository,
    private val paymentRepository: PaymentRepository,
) {
    /**
     * Opt-in is required because flatMapLatest is marked experimental in kotlinx.coroutines.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun observeCurrentPaymentMethod(): Flow<PaymentMethod?> {
        // flatMapLatest cancels the previous user's flow when a new user id arrives.
        return userDataRepository.userIdFlow
            .flatMapLatest { userId ->
                val validUserId = checkNotNull(userId) {
                    "userId was null when fetching current payment method"
                }
                paymentRepository.observeCurrentPaymentMethod(validUserId)
            }
    }
}
