/*
 * Answers auth refresh requests by always creating a new token from the client id, device id and
 * user id, never reusing a stored token the way SignedTokenProvider does.
 */
package app.signing

import se.belberex.data.api.session.AuthRefreshManager
import config.Environment
import app.booking4.AuthRepository
import app.booking4.UserDataRepository

class SignedUrlProvider(
    private val userDataRepository: UserDataRepository,
    private val clientRepository: AuthRepository,
    private val environment: Environment
) : AuthRefreshManager {
    override suspend fun refresh(): String {
        return buildUrl()
    }

    suspend fun buildUrl(): String {
        val userId = userDataRepository.getUserId()
        val deviceId = clientRepository.requireDeviceId()
        return clientRepository.createToken(environment.getClientId(), deviceId, userId)
    }
}
