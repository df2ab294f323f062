/*
 * Holds the fields of a booking being put together as an immutable Parcelable value, so it can be
 * passed between Android components. Each field has a default, so a no-argument instance is a
 * metered Taxi booking with no passenger, addresses, time, payment or extras.
 */
package se.belberex.bookingmap.data

import android.os.Parcelable
import java.time.Instant
import kotlinx.parcelize.Parcelize
import booking.status.PriceType
import se.belberex.entity.Address
import se.belberex.entity.CarType
import se.belberex.entity.Extra
import se.belberex.entity.FlightInfo
import se.belberex.entity.PaymentMethod
import se.belberex.entity.Price

@Parcelize
data class BookingInProgress(
    val passenger: Passenger? = null,
    val pickupAddress: Address? = null,
    val destinationAddress: Address? = null,
    val dateTime: Instant? = null,
    val isPrebook: Boolean = false,
    val message: String? = null,
    val carType: CarType = CarType.Taxi,
    val priceType: PriceType = PriceType.Meter,
    val fare: Price? = null,
    val paymentMethod: PaymentMethod? = null,
    val flightInfo: FlightInfo? = null,
    val extras: List<Extra> = emptyList(),
    val reference: String? = null,
    val intermediateAddresses: List<Address> = emptyList(),
    ) : Parcelable
