package app.navigation2

import android.app.Activity
import se.belberex.entity.Booking

/**
 * Implemented by the host activity that shows booking details and the booking flow.
 */
interface BookingNavigator {

    fun openBookingDetails(booking: Booking)

    fun rebook(booking: Booking, returnTrip: Boolean)

    /** Closes the screens stacked over the booking flow. */
    fun clearBackStack()

    companion object {
        fun from(activity: Activity): BookingNavigator? = activity as? BookingNavigator
    }
}
