package app.booking5

import android.os.Parcelable
import booking.status.PriceType
import java.time.Instant
import kotlinx.coroutines.flow.StateFlow
import se.belberex.bookingmap.data.BookingInProgress
import se.belberex.bookingmap.data.Passenger
import se.belberex.entity.Address
import se.belberex.entity.Booking
import se.belberex.entity.CarType
import se.belberex.entity.Extra
import se.belberex.entity.PaymentMethod
import se.belberex.entity.PriceEstimate
import se.belberex.entity.User

/**
 * The booking being put together on the map screen, shared by the booking host, the map model and
 * the option, car, extras and payment view models.
 */
interface BookingState {
    val priceEstimate: StateFlow<PriceEstimate>
    val passenger: StateFlow<Passenger>
    val pickup: StateFlow<Address?>
    val destination: StateFlow<Address?>
    val intermediateAddresses: StateFlow<List<Address>>
    val pickupTime: StateFlow<Instant?>
    val prebook: StateFlow<Boolean>
    val carType: StateFlow<CarType>
    val priceType: StateFlow<PriceType>
    val payment: StateFlow<PaymentMethod>
    val extras: StateFlow<List<Extra>>

    /** What the map model's bookingFlow and the car view model's searchState read; nothing sets it or reads those. */
    val stateFlow: StateFlow<String?>

    /** The message to the driver; sent as the booking's message ("testride" with the Auto testride toggle). */
    val contactPhone: StateFlow<String?>

    fun createBooking(user: User): Booking
    fun save(): BookingInProgress
    fun restore(progress: Parcelable?)
    fun fromBooking(booking: Booking)
    fun clear()

    fun setPassenger(passenger: Passenger)
    fun setPickup(place: Address?)
    fun setDestination(place: Address?)
    fun setIntermediateAddresses(addresses: List<Address>)
    fun setPickupTime(time: Instant?)
    fun setCarType(carType: CarType)
    fun setPriceType(priceType: PriceType)
    fun setPaymentMethod(payment: PaymentMethod?)
    fun setPriceEstimate(result: PriceEstimate)
    fun addExtra(extra: Extra)
    fun removeExtra(extra: Extra)
    fun setExtras(extras: List<Extra>)
    fun setContactPhone(phone: String?)
    fun setPrebook(prebook: Boolean)
}
