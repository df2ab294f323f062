/*
 * Picks the passenger's name and phone: a given non-empty value wins, otherwise the user's full
 * name or phone number, otherwise null.
 */
package se.belberex.bookingmap.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import se.belberex.entity.User

@Parcelize
data class Passenger(
    val user: User? = null,
    private var passengerName: String? = null,
    private var passengerPhone: String? = null,
) : Parcelable {
    val passengerUserName get() = passengerName?.takeUnless { it.isEmpty() }
        ?: user?.fullName
    val passengerUserPhone get() = passengerPhone?.takeUnless { it.isEmpty() }
        ?: user?.phoneNumber
}
