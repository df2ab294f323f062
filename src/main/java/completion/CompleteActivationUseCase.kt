package completion

import app.booking4.ActivationViewModel

/**
 * Sends the terms and marketing answers (POST activation/complete) and returns the new user's id.
 */
class CompleteActivationUseCase(private val activationRepository: ActivationViewModel) {
    suspend operator fun invoke(marketingOptIn: Boolean?, termsAccepted: Boolean): Long =
        activationRepository.completeActivation(marketingOptIn, termsAccepted)
}
