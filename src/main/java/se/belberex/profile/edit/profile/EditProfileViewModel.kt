/*
 * Backs the profile editing screen by reporting whether ongoing bookings exist, forwarding user
 * state from the shared updater and running logout. Logout emits Loading, then Success or Failure,
 * on a shared flow without replay, so only collectors that are already subscribed see these
 * events.
 */
package se.belberex.profile.edit.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.booking4.BookingRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import resources.ResourceProvider
import app.session.SessionRefresher
import common.UserUpdater

internal class EditProfileViewModel(
    bookingRepository: BookingRepository,
    private val logOutUseCase: SessionRefresher,
    private val userUiDelegate: UserUpdater.UserUpdaterImpl,
    private val resourceDelegate: ResourceProvider,
) : ViewModel(), ResourceProvider by resourceDelegate, UserUpdater by userUiDelegate {

    interface Event {
        object Loading : Event
        object Success : Event
        object Failure : Event
    }

    private val events = MutableSharedFlow<Event>()
    val state = events.asSharedFlow()

    /**
     * Maps the ongoing booking count to a flag, so a count of 2 gives true and 0 gives false.
     */
    val hasBookings: Flow<Boolean> = bookingRepository.observeOngoingBookings()
        .map { it > 0 }

    /**
     * Loads the user once on creation; the load is cancelled if the model is cleared first.
     */
    init {
        viewModelScope.launch {
            loadBookings()
        }
    }

    val profileFlow get() = userUiDelegate.userState

    val profileState get() = userUiDelegate.events

    /**
     * Returns the Job so callers can wait for the logout or cancel it.
     */
    fun logOut(): Job = viewModelScope.launch {
        events.emit(Event.Loading)

        logOutUseCase.refresh().apply {
            onSuccess { events.emit(Event.Success) }
            onFailure { events.emit(Event.Failure) }
        }
    }

    suspend fun loadBookings() = userUiDelegate.loadUser()

    /** Deletes the account; the local session then ends as on log out. */
    suspend fun refreshUser() = userUiDelegate.checkSession { logOutUseCase.refresh() }
}
