/*
 * Exposes profile data to the UI by delegating UserUpdater to the injected implementation and
 * passing the repository's ongoing bookings through as a Long flow.
 */
package se.belberex.profile

import androidx.lifecycle.ViewModel
import app.booking4.BookingRepository
import common.UserUpdater
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ProfileViewModel(
    private val userUiDelegate: UserUpdater.UserUpdaterImpl,
    bookingRepository: BookingRepository
) : ViewModel(), UserUpdater by userUiDelegate {

    val balanceFlow: Flow<Long> = bookingRepository.observeOngoingBookings()
    private val positiveBalanceFlow: Flow<Boolean> = balanceFlow.map { amount -> amount > 0 }


    /**
     * Read on each access, so these return the delegate's current userState and events.
     */
    val userInfo
        get() = userUiDelegate.userState
    val accountInfo
        get() = userUiDelegate.events
}
