/*
 * Helpers on Booking: the ordered stop list (pickup, intermediate stops, destination, nulls
 * dropped), a done check, an API check that needs both the config flag and a national pickup, and
 * change detection against a status update.
 */
package util2

import booking.status.BookingStatus
import booking.status.BookingStatusInfo
import app.settings.ApiSettings
import se.belberex.entity.Address
import se.belberex.entity.Booking

fun Booking.stopAddresses(): List<Address> = listOf(pickupAddress).plus(intermediateStops).plus(destinationAddress).filterNotNull()

fun Booking.hasIntermediateStops(): Boolean = intermediateStops.isNotEmpty()

internal fun Booking.isApiEnabled(apiSetting: ApiSettings): Boolean = apiSetting.apiConfig.enabled && pickupAddress.isNational

fun Booking.isDone() = status == BookingStatus.DONE

fun Booking.hasStatusChanged(bookingStatusInfo: BookingStatusInfo): Boolean {
    val statusChanged = status != bookingStatusInfo.statusCode
    val etaChanged = eta != bookingStatusInfo.eta
    // vehicleId is compared in its string form; a null vehicleId matches only a null
    // vehicleNumber.
    val vehicleNumberChanged = vehicleNumber != bookingStatusInfo.vehicleId?.toString()
    val vehiclePlateChanged = vehiclePlate != bookingStatusInfo.vehiclePlate
    return statusChanged || etaChanged || vehicleNumberChanged || vehiclePlateChanged
}
