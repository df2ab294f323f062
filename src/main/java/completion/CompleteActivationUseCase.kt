package completion

import app.booking4.ActivationViewModel
import app.booking4.AuthRepository
import app.booking4.UserRepository
import config.Environment

/**
 * Sends the terms and marketing answers (POST activation/complete), then stores the new user's id,
 * signs the device's token for it and marks the activation as completed. Returns the user's id.
 */
class CompleteActivationUseCase(
    private val activationRepository: ActivationViewModel,
    private val authRepository: AuthRepository,
    private val userRepository: UserRepository,
    private val environment: Environment,
) {
    suspend operator fun invoke(marketingOptIn: Boolean?, termsAccepted: Boolean): Long {
        val userId = activationRepository.completeActivation(marketingOptIn, termsAccepted)
        userRepository.updateStoredUserId(userId)
        authRepository.createToken(environment.getClientId(), authRepository.requireDeviceId(), userId)
        authRepository.setActivationCompleted()
        return userId
    }
}
