/*
 * Treats the client as available when a token is stored or activation is completed, reading each
 * flow's current value once through first().
 */
package app.signing

import app.booking4.AuthRepository
import kotlinx.coroutines.flow.first

class ClientStatusChecker(private val clientRepository: AuthRepository) {
    suspend fun isClientAvailable(): Boolean {
        val token = clientRepository.getTokenFlow().first()
        val completed = clientRepository.getActivationCompletedFlow().first() ?: false
        return token != null || completed
    }
}
