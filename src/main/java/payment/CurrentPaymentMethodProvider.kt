package payment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import app.booking4.PaymentRepository
import app.booking4.UserDataRepository
import se.belberex.entity.PaymentMethod

class CurrentPaymentMethodProvider(
    private val userDataRepository: UserDataRepository,
    private val paymentRepository: PaymentRepository,
) {
    fun observeCurrentPaymentMethod(): Flow<PaymentMethod?> {
        // flatMapConcat collects each user's flow to completion before handling the next user id.
        return userDataRepository.userIdFlow
            .flatMapConcat { userId ->
                val validUserId = checkNotNull(userId) {
                    "userId was null when fetching current payment method"
                }
                paymentRepository.observeCurrentPaymentMethod(validUserId)
            }
    }
}
