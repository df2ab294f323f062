/*
 * Keeps the booking being edited as one MutableStateFlow per field, each exposed through a
 * read-only StateFlow, and changes them only through the setters. createBooking and
 * toBookingInProgress read the current values into a Booking or a BookingInProgress. restore goes
 * the other way: it pushes each field of a BookingInProgress through the setters, so the payment
 * rule in setPriceType and the null handling in setPaymentMethod also apply to restored data.
 * clear and fromBooking both work by building a BookingInProgress and passing it to restore. The
 * price estimate lives outside this cycle: it changes only through setPriceEstimate.
 */
package app.booking5

import android.os.Parcelable
import app.mapping.getPriceType
import booking.status.BookingStatus
import booking.status.PriceType
import java.time.Instant
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import se.belberex.bookingmap.data.BookingInProgress
import se.belberex.bookingmap.data.Passenger
import se.belberex.entity.Address
import se.belberex.entity.Booking
import se.belberex.entity.CarType
import se.belberex.entity.Extra
import se.belberex.entity.FlightInfo
import se.belberex.entity.PayInCar
import se.belberex.entity.PaymentCard
import se.belberex.entity.PaymentMethod
import se.belberex.entity.Price
import se.belberex.entity.PriceEstimate
import se.belberex.entity.User

/**
 * Every field starts with a default that a blank BookingInProgress restore writes back, except the
 * price estimate and stateFlow, which restore never touches.
 */
class BookingStateHolder : BookingState {

    // --- Internal mutable state ---

    private val _priceEstimate = MutableStateFlow(PriceEstimate.unknown)
    /**
     * Neither restore nor clear resets this, so an estimate stays in place after clear until
     * setPriceEstimate replaces it; computedPrice is always priced from it.
     */
    override val priceEstimate: StateFlow<PriceEstimate> = _priceEstimate

    private val _passenger = MutableStateFlow(Passenger())
    override val passenger: StateFlow<Passenger> = _passenger

    /**
     * Stays null until set; createBooking reads it with !!, so building a Booking with no pickup
     * throws a NullPointerException.
     */
    private val _pickup = MutableStateFlow<Address?>(null)
    override val pickup: StateFlow<Address?> = _pickup

    private val _destination = MutableStateFlow<Address?>(null)
    override val destination: StateFlow<Address?> = _destination

    private val _intermediateAddresses = MutableStateFlow<List<Address>>(emptyList())
    override val intermediateAddresses: StateFlow<List<Address>> = _intermediateAddresses

    private val _pickupTime = MutableStateFlow<Instant?>(null)
    override val pickupTime: StateFlow<Instant?> = _pickupTime

    private val _prebook = MutableStateFlow(false)
    override val prebook: StateFlow<Boolean> = _prebook

    private val _carType = MutableStateFlow(CarType.Taxi)
    override val carType: StateFlow<CarType> = _carType

    /**
     * Meter with PayInCar as the starting pair already meets the rule that setPriceType enforces.
     */
    private val _priceType = MutableStateFlow(PriceType.Meter)
    override val priceType: StateFlow<PriceType> = _priceType

    private val _payment = MutableStateFlow<PaymentMethod>(PayInCar)
    override val payment: StateFlow<PaymentMethod> = _payment

    /**
     * Written to the reference field of both Booking and BookingInProgress.
     */
    private val _remarks = MutableStateFlow<String?>(null)
    val remarks: StateFlow<String?> = _remarks

    private val _extras = MutableStateFlow<List<Extra>>(emptyList())
    override val extras: StateFlow<List<Extra>> = _extras

    private val _flightInfo = MutableStateFlow<FlightInfo?>(null)
    val flightInfo: StateFlow<FlightInfo?> = _flightInfo

    override val stateFlow: StateFlow<String?> = MutableStateFlow(null)

    private val _contactPhone = MutableStateFlow<String?>(null)
    /**
     * Goes out as the message field of both Booking and BookingInProgress, and restore reads
     * message back into it.
     */
    override val contactPhone: StateFlow<String?> = _contactPhone


    // --- Derived ---

    val computedPrice: Price?
        get() = priceEstimate.value.getPrice(carType.value)

    /** Builds a [Booking] from the current state. */
    override fun createBooking(user: User): Booking = Booking(
        destinationAddress = destination.value,
        pickupAddress = pickup.value!!,
        dateTime = pickupTime.value,
        isPrebook = prebook.value,
        jobId = null,
        orderToken = null,
        user = user,
        passengerName = passenger.value.passengerUserName,
        passengerPhone = passenger.value.passengerUserPhone,
        price = computedPrice,
        carType = carType.value,
        flightInfo = flightInfo.value,
        paymentMethod = payment.value,
        extras = extras.value,
        status = BookingStatus.NO_STATUS,
        reference = remarks.value,
        message = contactPhone.value,
        intermediateStops = intermediateAddresses.value.toMutableList(),
        eta = null,
        vehicleNumber = null,
        refundStatus = null,
        discount = null,
        rating = null,
        receiptStatus = null,
        vehiclePlate = null,
        companyConnection = null,
    )

    /** Snapshot of the current state as [BookingInProgress]. */
    fun toBookingInProgress(): BookingInProgress = BookingInProgress(
        passenger = passenger.value,
        pickupAddress = pickup.value,
        destinationAddress = destination.value,
        intermediateAddresses = intermediateAddresses.value,
        dateTime = pickupTime.value,
        isPrebook = prebook.value,
        message = contactPhone.value,
        carType = carType.value,
        priceType = priceType.value,
        fare = computedPrice,
        paymentMethod = payment.value,
        flightInfo = flightInfo.value,
        extras = extras.value,
        reference = remarks.value,
    )

    /**
     * Each call builds a new snapshot, so later setter calls do not change a snapshot already
     * returned.
     */
    override fun save(): BookingInProgress = toBookingInProgress()

    /**
     * _extras.value and extras.value read the same flow, so this returns the same list as
     * selectedExtras.
     */
    fun currentExtras(): List<Extra> = _extras.value

    fun selectedExtras(): List<Extra> = extras.value


    // --- Mutations ---

    override fun setPassenger(passenger: Passenger) {
        _passenger.value = passenger
    }
    override fun setPickup(place: Address?) {
        _pickup.value = place
    }
    override fun setDestination(place: Address?) {
        _destination.value = place
    }
    override fun setIntermediateAddresses(addresses: List<Address>) {
        _intermediateAddresses.value = addresses
    }
    override fun setPickupTime(time: Instant?) {
        _pickupTime.value = time
    }
    override fun setPrebook(prebook: Boolean) {
        _prebook.value = prebook
    }
    override fun setCarType(carType: CarType) {
        _carType.value = carType
    }
    override fun setPriceType(priceType: PriceType) {
        _priceType.value = priceType
        // A card payment cannot stay with a metered price. For example, if payment is a
        // PaymentCard, setPriceType(Meter) switches it to PayInCar; any other price type leaves
        // the payment as it is.
        if (priceType == PriceType.Meter && payment.value is PaymentCard)
            setPaymentMethod(PayInCar)
    }
    override fun setPaymentMethod(payment: PaymentMethod?) {
        // A null argument becomes PayInCar, so payment never holds null.
        _payment.value = payment ?: PayInCar
    }
    fun setRemarks(remarks: String?) {
        _remarks.value = remarks
    }
    override fun setContactPhone(phone: String?) {
        _contactPhone.value = phone
    }
    fun setFlightInfo(flightInfo: FlightInfo?) {
        _flightInfo.value = flightInfo
    }
    override fun setPriceEstimate(result: PriceEstimate) {
        _priceEstimate.value = result
    }
    override fun addExtra(extra: Extra) {
        val current = extras.value
        // Uses equality to skip duplicates, so adding an extra that is already listed neither
        // changes nor re-emits the list.
        if (extra !in current)
            _extras.value = current + extra
    }
    override fun removeExtra(extra: Extra) {
        // List minus removes only the first equal element; removing an extra that is not listed
        // leaves an equal list.
        _extras.value = extras.value - extra
    }
    override fun setExtras(extras: List<Extra>) {
        // Stores the list as given, duplicates included, unlike addExtra.
        _extras.value = extras
    }
    override fun clear() {
        // Works by restoring an empty BookingInProgress, so every field restore covers goes back
        // to its default; the price estimate stays.
        restore(BookingInProgress())
    }
    override fun restore(progress: Parcelable?) {
        // Null or any other Parcelable type leaves the whole state unchanged.
        if (progress !is BookingInProgress) return
        // A missing passenger becomes an empty Passenger, so the passenger flow never holds null.
        setPassenger(progress.passenger ?: Passenger())
        setPickup(progress.pickupAddress)
        setDestination(progress.destinationAddress)
        setIntermediateAddresses(progress.intermediateAddresses)
        setPickupTime(progress.dateTime)
        setPrebook(progress.isPrebook)
        setContactPhone(progress.message)
        setCarType(progress.carType)
        // The price type must be set before the payment method. setPriceType may reset the payment
        // to PayInCar, and setPaymentMethod then writes the restored payment over it, so a saved
        // card payment survives even with a Meter price type.
        setPriceType(progress.priceType)
        setPaymentMethod(progress.paymentMethod)
        setFlightInfo(progress.flightInfo)
        setExtras(progress.extras)
        setRemarks(progress.reference)
    }
    /**
     * Converts the Booking into a BookingInProgress and restores it. The passenger is rebuilt from
     * the booking's user, name and phone, and the price type comes from getPriceType.
     */
    override fun fromBooking(booking: Booking) {
        // Arguments are named, so they do not depend on the BookingInProgress constructor order. The
        // booking's price is not read back by restore; computedPrice comes from the current
        // estimate and car type.
        restore(
            BookingInProgress(
                passenger = Passenger(booking.user, booking.passengerName, booking.passengerPhone),
                pickupAddress = booking.pickupAddress,
                destinationAddress = booking.destinationAddress,
                intermediateAddresses = booking.intermediateStops,
                dateTime = booking.dateTime,
                isPrebook = booking.isPrebook,
                message = booking.message,
                carType = booking.carType,
                priceType = booking.getPriceType(),
                fare = booking.price,
                paymentMethod = booking.paymentMethod,
                flightInfo = booking.flightInfo,
                extras = booking.extras,
                reference = booking.reference,
            )
        )
    }
}
