/*
 * Wraps user repository calls for profile update, user loading and checkSession, turning each
 * Result into a UserUpdateEvent emitted on a shared flow that collectors read through events.
 * Update and load failures are also tracked in analytics, while checkSession failures are turned
 * into a text looked up through the delegated ResourceProvider. userState re-exposes the
 * repository's shared user flow unchanged.
 */
package common

import analytics.Analytics
import analytics.AnalyticsEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.booking4.UserRepository
import resources.ResourceProvider
import se.belberex.common.exception.UserEmailExistsException
import se.belberex.common.exception.UserHasOngoingOrFutureTripsException
import se.belberex.common.exception.UserHasPendingPaymentsException
import se.belberex.entity.User
import strings.ErrorMessageKeys

interface UserUpdater {

    suspend fun updateUser(firstName: String? = null, lastName: String? = null, email: String? = null)

    /**
     * Sealed, so a when over it can be exhaustive; in the shown code Loading is emitted only by
     * checkSession after a successful delete.
     */
    sealed interface UserUpdateEvent {
        object Success : UserUpdateEvent
        object EmailExists : UserUpdateEvent
        object UnknownError : UserUpdateEvent
        object LoadFailed : UserUpdateEvent
        object Loading : UserUpdateEvent
        data class UserDeleteFailed(val message: String) : UserUpdateEvent
        data class UserLoaded(val user: User) : UserUpdateEvent
    }

    class UserUpdaterImpl(
        private val userRepository: UserRepository,
        private val resourceProvider: ResourceProvider,
        private val analytics: Analytics
    ) : UserUpdater, ResourceProvider by resourceProvider {

        /**
         * Default MutableSharedFlow has no replay and no buffer: emit suspends until every current
         * subscriber takes the event, and an event emitted with no subscriber is lost.
         */
        private val eventFlow = MutableSharedFlow<UserUpdateEvent>()
        val events = eventFlow.asSharedFlow()
        val userState = userRepository.sharedUserFlow

        /**
         * Any exception type not matched here falls back to the generic error text.
         */
        private fun errorMessage(exception: Throwable) = when (exception) {
            is UserHasOngoingOrFutureTripsException -> getString(ErrorMessageKeys.ongoingTripsError)
            is UserHasPendingPaymentsException -> getString(ErrorMessageKeys.pendingPaymentsError)
            else -> getString(ErrorMessageKeys.genericError)
        }

        /**
         * Success runs [onDeleted] (the local session's end) and then emits Loading, failure emits
         * UserDeleteFailed with a text picked by exception type; the result is returned unchanged.
         */
        suspend fun checkSession(onDeleted: suspend () -> Unit = {}): Result<Boolean> {
            val result = userRepository.deleteUser()
            if (result.isSuccess) {
                onDeleted()
                eventFlow.emit(UserUpdateEvent.Loading)
            }
            result.exceptionOrNull()?.let { e ->
                eventFlow.emit(UserUpdateEvent.UserDeleteFailed(errorMessage(e)))
            }
            // Failures here are not sent to analytics, unlike updateUser and loadUser.
            return result
        }

        /**
         * Defaults come from the interface, so callers may pass only the fields they change; they
         * are forwarded to the repository as given.
         */
        override suspend fun updateUser(firstName: String?, lastName: String?, email: String?) {
            val result = userRepository.updateUserProfile(firstName, lastName, email)
            if (result.isSuccess) {
                eventFlow.emit(UserUpdateEvent.Success)
            }
            // The event is emitted before tracking, so analytics only receives the exception after
            // every subscriber has taken EmailExists or UnknownError.
            result.exceptionOrNull()?.let { exception ->
                if (exception is UserEmailExistsException) {
                    eventFlow.emit(UserUpdateEvent.EmailExists)
                } else {
                    eventFlow.emit(UserUpdateEvent.UnknownError)
                }
                analytics.track(AnalyticsEvent.ExceptionEvent(exception))
            }
        }

        suspend fun loadUser() {
            val result = userRepository.refreshCurrentUser()
            if (result.isSuccess) {
                eventFlow.emit(UserUpdateEvent.UserLoaded(result.getOrNull()!!))
            }
            // Load failures carry no message, only the LoadFailed marker, plus the analytics
            // record.
            result.exceptionOrNull()?.let { exception ->
                eventFlow.emit(UserUpdateEvent.LoadFailed)
                analytics.track(AnalyticsEvent.ExceptionEvent(exception))
            }
        }
    }
}
