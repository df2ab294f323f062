package app.bookingdetails

import android.net.Uri
import app.presenter.PresenterModel
import kotlinx.coroutines.flow.Flow
import se.belberex.entity.Booking
import se.belberex.entity.User

/**
 * The booking details presenter's model (BookingFacadeImpl). Failures come back as Result, except from the
 * STOMP login lookups.
 */
interface BookingDetailsPresenter : PresenterModel {

    /** The websocket URL the car positions come from. */
    fun getBookingId(): String

    fun observeBooking(bookingId: Long): Flow<Result<Booking>>

    suspend fun fetchBooking(bookingId: Long?): Flow<Result<Booking>>

    /** The STOMP password (POST websocket/account, stored until refreshStompSession clears it). */
    suspend fun getStompHost(): Result<String>

    /** The STOMP login: the device id. */
    suspend fun getStompToken(): String

    suspend fun subscribeCarLocation(subscriptionName: String, bookingId: Long): Result<Unit>

    suspend fun refreshStompSession()

    suspend fun getReceiptUri(bookingId: Long): Result<Uri>

    suspend fun cancelBooking(booking: Booking): Result<Booking>

    suspend fun getCurrentUser(): User

    suspend fun sendConfirmationEmail(booking: Booking, email: String): Result<Boolean>
}
