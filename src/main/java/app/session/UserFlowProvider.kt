/*
 * Builds a flow of the current user: it first waits for a non-null shared user, then loads a user
 * by the id the repository gives for analytics.
 */
package app.session

import app.booking4.UserRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import se.belberex.entity.User

class UserFlowProvider(
    private val userRepository: UserRepository,
) {
    // Emits the shared user first, then the freshly loaded user if loading it succeeds.
    fun userFlow(): Flow<Result<User>> = flow {
        emit(runCatching { userRepository.sharedUserFlow.filterNotNull().first() })
        // Cancellation is rethrown so the collector stops. Any other exception, or a failed
        // Result, ends the flow after the first emission.
        runCatching {
            userRepository.getUser(userId = userRepository.loadUserIdForAnalytics())
        }.onFailure { if (it is CancellationException) throw it }
            .getOrNull()
            ?.also {
                if (it.isSuccess) emit(Result.success(it.getOrThrow()))
            }
    }
}
