package account

import app.booking4.PaymentRepository
import app.booking4.UserAccountService

/** The booking map model's account use case as the graph builds it; the model holds it and calls nothing on it. */
class ValidateAndReplaceAccountUseCase(
    private val accountRepository: UserAccountService,
    private val paymentRepository: PaymentRepository,
)
