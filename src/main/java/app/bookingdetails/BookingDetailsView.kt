package app.bookingdetails

import android.location.Location
import app.booking6.MapCameraController
import app.presenter.PlaybackController
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.Flow
import se.belberex.entity.Booking
import se.belberex.entity.User

/**
 * The booking details presenter as its fragment sees it.
 */
interface BookingDetailsView : PlaybackController {

    fun isFollowingUser(): Boolean

    /**
     * Takes the camera controller that drives map updates.
     */
    fun setMapController(mapCameraController: MapCameraController)

    fun setBooking(booking: Booking)

    fun getBooking(): Booking

    fun sendConfirmationEmail(email: String)

    /** The last known car position, or null. */
    fun getEstimateResultState(): LatLng?

    fun onLocationPermissionGranted()

    fun cancelBooking()

    fun fetchReceipt()

    /** Whether the booking is in a status with a car on its way (its position is tracked). */
    fun canBook(): Boolean

    fun onLocationChanged(location: Location)

    suspend fun getUser(): User

    /** The booking fetched once more from the backend. */
    suspend fun refreshBooking(): Flow<Result<Booking>>
}
