/*
 * Data side of the booking list presenter: suspend calls sync and fetch remote config, Rx
 * Flowables stream the bookings and their count, and coroutine Flows report user and payment-card
 * presence.
 */
package app.booking2

import app.presenter.PresenterModel
import io.reactivex.rxjava3.core.Flowable
import kotlinx.coroutines.flow.Flow
import se.belberex.entity.AppRequirement
import se.belberex.entity.Booking

interface BookingListModel : PresenterModel {
    suspend fun syncRemoteConfig()
    suspend fun fetchRemoteConfig()
    fun getAppRequirement(): AppRequirement
    fun startPollingService()
    fun stopPollingService()
    fun areNotificationsEnabled(): Boolean
    fun observeBookings(): Flowable<List<Booking>>
    fun getUserPresenceFlow(): Flow<Boolean>
    fun observePaymentCardPresence(): Flow<Boolean>
    fun hasLocationAccess(): Boolean
    fun observeBookingCount(): Flowable<Int>
}
