/*
 * Supplies auth tokens to the API layer. It returns the stored token when one exists, and
 * otherwise creates a token from the client id, device id and user id.
 */
package app.signing

import se.belberex.data.api.holder.AuthDataHolder
import config.Environment
import app.booking4.AuthRepository
import app.booking4.UserDataRepository
import kotlinx.coroutines.flow.first

class SignedTokenProvider(
    private val userDataRepository: UserDataRepository,
    private val clientRepository: AuthRepository,
    private val environment: Environment
) : AuthDataHolder {
    /**
     * This delegates directly, so AuthDataHolder callers and direct buildToken callers get the
     * same result.
     */
    override suspend fun getToken(): String {
        return buildToken()
    }

    suspend fun buildToken(): String {
        val token = clientRepository.getTokenFlow().first()
        if (token != null) {
            return token
        }
        val userId = userDataRepository.getUserId()
        val deviceId = clientRepository.requireDeviceId()
        return clientRepository.createToken(environment.getClientId(), deviceId, userId)
    }
}
