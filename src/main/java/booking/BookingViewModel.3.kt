/*
 * Holds the state of one taxi booking being built and turns user edits into a final Booking. Every
 * edit passes through updateBookingState, and edits to stops or pickup time call
 * updateServicesAndPrices. That method launches ServiceAvailabilityFetch, which publishes the
 * available services and then calls fetchPriceEstimate once for each distinct offered pickup time.
 * Each estimate lands in a map keyed by pickup time, and a successful one also sets the state's
 * price. The init blocks load the initial state from the user and the stored price type, save each
 * later price type back, and mirror the current payment method into a field. saveBooking reads the
 * current snapshot, builds a Booking and submits it.
 */
package booking

import analytics.Analytics
import app.res2.BookingApi
import app.booking7.PlaceBookingUseCase
import booking.status.hasFixedPriceProperty
import booking.status.AvailableServices
import booking.status.BookingStatus
import booking.status.CarAvailability
import booking.status.findPriceForCarType
import booking.status.PriceType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import payment.UserPaymentMethodsLoader
import app.booking4.AddressRepository
import app.booking4.PaymentRepository
import app.booking4.PriceEstimateService
import app.booking4.UserRepository
import se.belberex.common.exception.AddressSearchException
import se.belberex.common.exception.AddressValidationNotFoundException
import se.belberex.common.exception.PriceEstimateException
import se.belberex.common.exception.PriceEstimateNotAvailableException
import se.belberex.entity.Address
import se.belberex.entity.Booking
import se.belberex.entity.CarType
import se.belberex.entity.CompanyConnection
import se.belberex.entity.Extra
import se.belberex.entity.FlightInfo
import se.belberex.entity.PayInCar
import se.belberex.entity.PaymentCard
import se.belberex.entity.PaymentMethod
import se.belberex.entity.Position
import se.belberex.entity.PriceEstimate
import se.belberex.entity.User
import se.belberex.entity.Voucher
import util.middleOrNull
import util.lastOrNullIfMultiple
import address.AddressValidator
import java.time.Instant

/**
 * All background work runs on coroutineScope, and no Job is kept, so launched work lasts as long
 * as that scope does.
 */
class BookingViewModel(
    private val userRepository: UserRepository,
    private val addressRepository: AddressRepository,
    internal val paymentRepository: PaymentRepository,
    private val priceRepository: PriceEstimateService,
    internal val serviceAvailabilityRepository: BookingApi,

    private val validateAddressUseCase: AddressValidator,
    private val fetchAndSavePaymentMethodsUseCase: UserPaymentMethodsLoader,
    private val completeBookingUseCase: PlaceBookingUseCase,
    private val analytics: Analytics,
    private val coroutineScope: CoroutineScope
) {

    /**
     * When true, setAddressResult shows its result only as the map-pan address and leaves the
     * stops alone. setPreBook sets it after it has done its own state update.
     */
    private var preBookEnabled = false

    /**
     * Holds the last value given to setAddressResult, after any region downgrade. setPreBook falls
     * back to it when there is no last stop.
     */
    var addressResult: AddressResult? = null
        private set

    /**
     * Written by PaymentMethodSaveSuspend, null included. buildInitialState uses PayInCar whenever
     * this is still null.
     */
    internal var paymentMethod: PaymentMethod? = null
    /**
     * Most writes go through updateBookingState. updateBooking and refreshBookingState replace the
     * value directly.
     */
    private val mutableBookingState: MutableStateFlow<BookingState> =
        MutableStateFlow(BookingState())
    val bookingState: StateFlow<BookingState> = mutableBookingState

    // Declared before the init blocks, since buildInitialState() writes it from the launched code,
    // which may run before construction has finished.
    private val companyConnections = MutableStateFlow<List<CompanyConnection>>(emptyList())

    /**
     * Filled only by buildInitialState. setUseCompanyConnection takes its first entry.
     */
    val companyConnectionsFlow: StateFlow<List<CompanyConnection>> =
        companyConnections.asStateFlow()

    /**
     * Launched so the constructor does not suspend. If buildInitialState throws because there is
     * no user, that coroutine ends and the state keeps the default BookingState().
     */
    init {
        coroutineScope.launch {
            val initialState: BookingState = buildInitialState()
            updateBookingState { initialState }
        }
    }

    /**
     * drop(1) skips the value the StateFlow holds when collection starts, and collectLatest
     * cancels an unfinished save when a newer state arrives.
     */
    init {
        coroutineScope.launch {
            bookingState.drop(1).collectLatest(BookingStateSaveSuspend(this@BookingViewModel))
        }
    }

    /**
     * Waits for the user id before subscribing. From then on, every current payment method the
     * repository emits is copied into paymentMethod.
     */
    init {
        coroutineScope.launch {
            val userId: Long = userRepository.loadUserIdForAnalytics()
            val paymentMethodFlow = paymentRepository.observeCurrentPaymentMethod(userId)

            paymentMethodFlow.collectLatest(PaymentMethodSaveSuspend(this@BookingViewModel))
        }
    }

    /**
     * Declared after the init blocks. The launched init code passes no error block, so it never
     * reads this field before it is set. clearError resets it.
     */
    private val errorState = MutableStateFlow(ActiveBooking())
    val errorStateFlow: StateFlow<ActiveBooking> = errorState

    /**
     * flatMapLatest drops the previous user's payment-method subscription whenever a new non-null
     * user arrives.
     */
    private val userFlow: Flow<List<PaymentMethod>> =
        userRepository.sharedUserFlow.filterNotNull().flatMapLatest {
            paymentRepository.observePaymentMethods(
                it.userId
            )
        }

    val userSummaryFlow = PaymentCardFlow(userFlow)
    val userPriceFlow = TsabAccountFlow(userFlow)

    /**
     * Keys are pickup times, and null stands for "now" when refreshEstimate runs without a pickup
     * timestamp. Values stay at PriceEstimate.searching until an answer arrives, and may also be
     * failed or fixedPriceNotAvailable.
     */
    private val mutablePriceEstimates: MutableStateFlow<Map<Instant?, PriceEstimate>> =
        MutableStateFlow(emptyMap())

    val priceEstimatesFlow: StateFlow<Map<Instant?, PriceEstimate>> =
        mutablePriceEstimates.asStateFlow()

    /**
     * Null before the first answer, and set to null again by updateServicesAndPrices while a new
     * availability request runs.
     */
    internal val mutableEstimateResult = MutableStateFlow<AvailableServices?>(null)

    val estimateResultState: StateFlow<AvailableServices?> = mutableEstimateResult.asStateFlow()

    /**
     * Recomputed whenever either flow changes. It is true only until the first combined value
     * arrives, and after that it is false while no services are known.
     */
    val canBook: StateFlow<Boolean> =
        combine(estimateResultState, bookingState, ExtraAvailabilityCheck())
            .stateIn(coroutineScope, SharingStarted.Eagerly, true)

    val currentStopIndex: StateFlow<Int> =
        RideCountFlow(mutableEstimateResult).stateIn(coroutineScope, SharingStarted.Eagerly, 0)

    val isLoading: StateFlow<Boolean> =
        ChangedFlagFlow(mutableEstimateResult).stateIn(coroutineScope, SharingStarted.Eagerly, false)

    /**
     * Set to Loading by resetEstimates. It becomes Idle after a successful estimate or an answer
     * with no destination, and Error on failures. With several estimates running at once, the one
     * that finishes last decides the value.
     */
    internal val estimateStatus: MutableStateFlow<EstimateState> =
        MutableStateFlow(EstimateState.Idle)
    val estimateStatusFlow = estimateStatus.asStateFlow()

    /**
     * Holds the Position given to setPickupPosition. searchAddresses passes it to the address
     * search.
     */
    private val pickupTimeFlow = MutableStateFlow<Position?>(null)


    fun getPickupTime(): Instant? = getPickupTime(bookingState.value.carType)
    /**
     * Returns null while no services are known. first throws if the car type is missing from
     * taxiServices. For NotAvailable it falls back to the requested timestamp, where null means
     * now. For either timed variant it returns the offered time, so a Delayed car offered at 10:15
     * for a 10:00 request gives 10:15.
     */
    private fun getPickupTime(carType: CarType): Instant? {
        val current = estimateResultState.value ?: return null
        return when (val timedCarAvailability =
            current.taxiServices.first { it.carType == carType }) {
            is CarAvailability.NotAvailable -> bookingState.value.pickupTimestamp
            is CarAvailability.TimedCarAvailability.AsRequested -> timedCarAvailability.pickupTime
            is CarAvailability.TimedCarAvailability.Delayed -> timedCarAvailability.pickupTime
        }
    }


    /**
     * An index past the end, for example the slot for a new stop, counts as Destination. When the
     * first and last stop indexes are equal, the first branch wins, so a single stop reads as
     * Pickup.
     */
    fun stopTypeAt(index: Int): StopType {
        val bookingState1 = bookingState.value
        return if (index > bookingState1.stopAddresses.lastIndex) {
            StopType.Destination
        } else {
            when (index) {
                bookingState1.firstStopIndex() -> StopType.Pickup
                bookingState1.lastStopIndex() -> StopType.Destination
                else -> StopType.Intermediate
            }
        }
    }

    /**
     * The region default is evaluated at each call, from the first stop that has a region.
     */
    suspend fun searchAddresses(
        query: String,
        exact: Boolean = false,
        region: String? = getRegion()
    ) = addressRepository.searchLocations(query, exact, pickupTimeFlow.value, region)

    /**
     * A Success is downgraded to SuccessWrongRegion only when the stops already have a region and
     * it differs from the address's region. With no region known, the result is kept as it is.
     * Outside prebook mode, only a plain Success replaces the first stop, which requires at least
     * one stop to exist.
     */
    fun setAddressResult(addressResult: AddressResult) {
        var addressResult1 = addressResult
        val region = getRegion()
        if (addressResult1 is AddressResult.Success && region != null) {
            val address = addressResult1.address
            if (region != addressResult1.address.region) {
                addressResult1 = AddressResult.SuccessWrongRegion(address)
            }
        }
        val result = addressResult1
        this.addressResult = result
        if (preBookEnabled) {
            updateBookingState { bookingState: BookingState ->
                bookingState.copy(currentMapPanAddress = result)
            }
        } else {
            if (result is AddressResult.Success) {
                updateBookingState { bookingState ->
                    val stopAddresses: MutableList<Address> = bookingState.stopAddresses.toMutableList()
                    stopAddresses[0] = result.address
                    bookingState.copy(stopAddresses = stopAddresses)
                }
            }
        }
    }

    /**
     * Validation runs in its own coroutine while the services and prices are fetched for the
     * address as given. The validated address written later does not start another fetch.
     */
    fun setAddress2(index: Int, address: Address) {
        Logger.log("setAddress() called with: index = " + index + ", address = " + address)
        updateBookingState { bookingState ->
            bookingState.replaceStop(index, address)
        }
        validateAddress(address)
        updateServicesAndPrices()
    }

    /**
     * Replaces the whole stop list. Each address is validated in its own coroutine, so the results
     * can land in any order.
     */
    fun setAddresses2(addresses: List<Address>) {
        Logger.log("setAddresses() called with: addresses = " + addresses)
        updateBookingState { bookingState ->
            bookingState.copy(
                stopAddresses = addresses.toMutableList()
            )
        }
        addresses.forEach { address ->
            validateAddress(address)
        }
        updateServicesAndPrices()
    }

    /**
     * getOrThrow rethrows a failed Result. Only the two exception types caught below are handled
     * here, and any other failure ends the launched coroutine.
     */
    private fun validateAddress(address: Address) {
        coroutineScope.launch {
            try {
                val validatedAddress = validateAddressUseCase.validateAddress(address).getOrThrow()
                // The fixed-price check looks at the address as passed in, not the validated one.
                if (bookingState.value.stopAddresses.size > 1 && address.hasFixedPriceProperty()
                ) {
                    // Keeps only the first and last stops, so stops [A, B, C] become [A, C].
                    // listOfNotNull drops a missing end.
                    updateBookingState { it.copy(stopAddresses = listOfNotNull(it.firstStopAddress(), it.lastStopAddress())) }
                }
                // Written where the stop is now: stops may have moved or gone while it was checked.
                updateBookingState { state -> state.stopAddresses.indexOf(address).let { if (it < 0) state else state.replaceStop(it, validatedAddress) } }
            } catch (e: AddressValidationNotFoundException) {
                // Removes the stop wherever it now sits, looked up by equality.
                updateBookingState { it.removeStopAt(it.stopAddresses.indexOf(address)) }
            } catch (e: AddressSearchException) {
                Logger.error(e)
            }
        }
    }

    /**
     * The pickup time is read before any state change, because it picks which entry of the
     * estimate map holds this car type's price.
     */
    fun setCarType(carType: CarType) {

        Logger.log("setCarType(" + carType + ")")

        val pickupTime: Instant? = getPickupTime(carType)

        val availableExtras = getAvailableExtrasForCarType(carType)

        Logger.log("availableExtrasForCarType[$availableExtras]")


        // Each dropped extra is its own state update, so collectors may see the in-between states.
        // toSet also removes duplicates before the loop.
        for (extra in mutableBookingState.value.selectedExtras.toSet()) {
            if (availableExtras.contains(extra)) continue

            updateBookingState { bookingState: BookingState ->
                bookingState.copy(selectedExtras = bookingState.selectedExtras - extra)
            }
        }

        // For example, if the chosen type is Delayed to 10:15, the price comes from the estimate
        // stored under 10:15. The carType, price and availableExtras then change in one update.
        updateBookingState { bookingState: BookingState ->
            val mutableMap = priceEstimatesFlow.value
            val paymentForCar =
                mutableMap[pickupTime].findPriceForCarType(carType)

            bookingState.copy(
                carType = carType,
                price = paymentForCar,
                availableExtras = availableExtras
            )
        }
    }

    fun setExtras(extras: Collection<Extra>) {
        updateBookingState(stateUpdateBlock = ExtrasUpdate(extras))
    }

    fun setFlightNumber(flightNumber: String, hasCheckedLuggage: Boolean) {
        updateBookingState(stateUpdateBlock = FlightUpdate(hasCheckedLuggage, flightNumber))
    }

    /**
     * Turning prebook on shows the last stop as the map-pan address, region-checked in the same
     * way as setAddressResult. Turning it off only clears the flag and leaves currentMapPanAddress
     * as it was.
     */
    fun setPreBook(preBook: Boolean) {
        if (preBook) {
            updateBookingState { bookingState: BookingState ->
                val address = bookingState.lastStopAddress()
                val addressResult: AddressResult? = if (address != null) {
                    val region = getRegion()
                    if (region != null && region != address.region) {
                        AddressResult.SuccessWrongRegion(address)
                    } else {
                        AddressResult.Success(address)
                    }
                } else {
                    this.addressResult
                }

                bookingState.copy(currentMapPanAddress = addressResult)
            }
        }
        preBookEnabled = preBook
    }

    fun setNote(note: String?) {
        updateBookingState(stateUpdateBlock = SetReference(note))
    }

    fun setMessage(message: String) {
        updateBookingState {
            it.copy(messageToDriver = message)
        }
    }

    fun setContactInfo(name: String, phone: String) {
        updateBookingState { it.copy(travelerName = name, travelerPhone = phone) }
    }


    /**
     * Runs on Dispatchers.IO and stops quietly when the first user value is null. The payment
     * method is stored first, so the child coroutine gets the updated one.
     */
    fun confirmBooking(
        priceType: PriceType,
        paymentMethod: PaymentMethod,
        voucher: Voucher?,
    ) {
        coroutineScope.launch(Dispatchers.IO) {
            val purchaser: User = userRepository.sharedUserFlow.first() ?: return@launch
            val updatedPaymentMethod =
                paymentRepository.setCurrentPaymentMethod(purchaser.userId, paymentMethod)

            launch(block = PaymentSelectionCoroutine(this@BookingViewModel, priceType, updatedPaymentMethod, voucher))
            paymentRepository.setPriceType(priceType)
        }.invokeOnCompletion {
            // invokeOnCompletion runs once the job and its launched child have finished, or after
            // a failure or cancellation. It reads the price type as it is at that moment.
            if (bookingState.value.priceType == PriceType.Fixed) refreshEstimate()
        }
    }


    /**
     * A null timestamp means "now". Services are fetched again because availability depends on the
     * time.
     */
    fun setPreBookDateAndTime2(pickupTimestamp: Instant?) {
        Logger.log("setPreBookDateAndTime() called with: pickupTimestamp = $pickupTimestamp")
        updateBookingState { it.copy(pickupTimestamp = pickupTimestamp) }
        updateServicesAndPrices()
    }


    fun setUseCompanyConnection(enabled: Boolean) {
        // Only the first connection is ever used. With an empty list, enabling still leaves this
        // null.
        val companyConnection = if (enabled) companyConnectionsFlow.value.firstOrNull() else null
        updateBookingState {
            it.copy(companyConnection = companyConnection)
        }
    }

    /**
     * update retries its block whenever another write wins the race, so a block may run more than
     * once and must have no side effects. The state update and the error update happen one after
     * the other, not together.
     */
    fun updateBookingState(
        errorUpdateBlock: ((ActiveBooking) -> ActiveBooking)? = null,
        stateUpdateBlock: (BookingState) -> BookingState
    ) {
        Logger.log(
            "updateBookingState() called with: error = $errorUpdateBlock, state = $stateUpdateBlock"
        )
        mutableBookingState.update { stateUpdateBlock(it) }
        if (errorUpdateBlock != null) errorState.update { errorUpdateBlock(it) }
    }

    /**
     * Reads one snapshot of the state and sends it to the fetch. The local named pickupTime holds
     * the first stop's address.
     */
    fun updateServicesAndPrices() {
        Logger.log("updateServicesAndPrices() called")
        val bookingState1 = bookingState.value

        val pickupTime = bookingState1.firstStopAddress()
        val destination = bookingState1.lastStopAddress()
        val intermediate = bookingState1.intermediateStops()

        // Without a first stop it returns early, and the previous estimates and status stay as
        // they were.
        if (pickupTime == null) {
            Logger.warn("Tried to request price but pickup address was null")
            return
        }

        // resetEstimates marks the existing entries as searching and sets Loading. The map and the
        // services are then emptied, so the screen shows no stale data while the new request runs.
        resetEstimates()
        mutableEstimateResult.value = null
        mutablePriceEstimates.value = emptyMap()

        coroutineScope.launch(block = ServiceAvailabilityFetch(bookingState1, this, pickupTime, destination, intermediate))
    }

    // Rebuilds the initial booking state for the current user.
    suspend fun refreshBookingState() {
        // compareAndSet fails if any update landed while the state was being rebuilt, and the loop
        // then builds again. Each pass calls refreshCurrentUser again, and the result replaces the
        // whole state, stops included.
        while (true) {
            val state = mutableBookingState.value
            val updated = buildInitialState()
            if (mutableBookingState.compareAndSet(state, updated)) break
        }
    }


    fun clearError() {
        errorState.value = ActiveBooking()
    }

    /**
     * Clears the time, flight number and luggage in one update, so no collector sees a flight
     * without a time.
     */
    fun clearPreBook2() {
        Logger.log("clearPreBook() called")
        updateBookingState { it.copy(pickupTimestamp = null, flightNumber = null, hasCheckedLuggage = false) }
        updateServicesAndPrices()
    }

    /**
     * Tries the refreshed user first, then the cached one, and throws if both are missing. It
     * writes companyConnections as a side effect. The price type suspends until priceTypeFlow
     * emits, and null becomes Fixed. Stops and all other fields start at their defaults.
     */
    private suspend fun buildInitialState(): BookingState {
        Logger.log("Preloading booking state")
        val user = userRepository.refreshCurrentUser().getOrNull()
            ?: userRepository.sharedUserFlow.value
            ?: throw IllegalStateException("No user!")
        companyConnections.update { user.companyConnections }

        // Restore preference mode
        val newUserPrefType = paymentRepository.priceTypeFlow.first()

        val lastPaymentMethod = this@BookingViewModel.paymentMethod ?: PayInCar
        return BookingState(
            priceType = newUserPrefType ?: PriceType.Fixed,
            paymentMethod = lastPaymentMethod,
            travelerName = user.fullName,
            travelerPhone = user.phoneNumber
        )
    }

    /**
     * Acts only when there are exactly two price-type rules and exactly one stop, and then keeps
     * the Meter rule alone. Rules [Fixed, Meter] with stops [A] become [Meter]. Two stops or a
     * single rule leave the services unchanged.
     */
    internal fun filterMeterEstimates(services: AvailableServices, stops: List<Address>): AvailableServices {
        val hasFixedAndMeter = services.priceAndPaymentRules.priceTypesWithPaymentMethods.size == 2
        val singleStop = stops.size == 1
        if (!hasFixedAndMeter || !singleStop) return services

        val updatedRules = services.priceAndPaymentRules.let {
            it.copy(priceTypesWithPaymentMethods = it.priceTypesWithPaymentMethods.filter { `package` ->
                `package`.priceType == PriceType.Meter
            })
        }

        return services.copy(priceAndPaymentRules = updatedRules)
    }

    /**
     * Returns an empty set when no services are known, when the car type is missing, or when it is
     * not available. Otherwise it returns the vehicleOptions offered for it.
     */
    internal fun getAvailableExtrasForCarType(carType: CarType): Set<Extra> {

        val availableServices = estimateResultState.value ?: return emptySet()

        Logger.log("getAvailableExtrasForCarType($carType)")

        return when (val taxi =
            availableServices.taxiServices.firstOrNull { it.carType == carType }) {
            null -> emptySet()
            is CarAvailability.NotAvailable -> emptySet()
            is CarAvailability.TimedCarAvailability.AsRequested -> taxi.vehicleOptions
            is CarAvailability.TimedCarAvailability.Delayed -> taxi.vehicleOptions
        }
    }

    /**
     * Uses the first non-null region in stop order. An empty list gives null.
     */
    fun getRegion(): String? = mutableBookingState.value.stopAddresses.firstNotNullOfOrNull { it.region }

    /**
     * The price is sent only for Fixed bookings. isPrebook depends only on whether a pickup
     * timestamp exists. dateTime uses the offered time for the car type, which can differ from the
     * requested one.
     */
    private fun buildBooking(
        bookingState: BookingState,
        purchaser: User
    ): Booking {
        val token = bookingState.serviceToken
        val pickupDateTime = getPickupTime(bookingState.carType)
        val voucherList =
            bookingState.appliedVoucher?.voucherCode?.let { listOf(it) }

        return Booking(
            jobId = null,
            orderToken = null,
            pickupAddress = bookingState.requirePickupAddress(),
            destinationAddress = bookingState.lastStopAddress(),
            isPrebook = bookingState.pickupTimestamp != null,
            carType = bookingState.carType,
            user = purchaser,
            extras = bookingState.selectedExtras.toList(),
            status = BookingStatus.NO_STATUS,
            price = bookingState.takeIf { it.priceType == PriceType.Fixed }?.price,
            flightInfo = bookingState.flightNumber
                ?.let { FlightInfo(it, bookingState.hasCheckedLuggage) },
            message = bookingState.messageToDriver,
            reference = bookingState.reference,
            paymentMethod = bookingState.paymentMethod,
            voucherCodes = voucherList?.toMutableList(),
            passengerName = bookingState.travelerName,
            passengerPhone = bookingState.travelerPhone,
            dateTime = pickupDateTime,
            eta = null,
            vehicleNumber = null,
            refundStatus = null,
            discount = null,
            rating = null,
            receiptStatus = null,
            vehiclePlate = null,
            serviceToken = token,
            intermediateStops = bookingState.intermediateStops().toMutableList(),
            companyConnection = bookingState.companyConnection
        )
    }

    /**
     * A null pickup timestamp is logged as the text "null", and missing tokens are logged as empty
     * strings.
     */
    private fun logBookingAnalytics(bookingState: BookingState) {
        analytics.track(
            mapOf(
                "pickupTimeStamp" to bookingState.pickupTimestamp.toString(),
                "priceType" to bookingState.priceType.name,
                "extras" to bookingState.selectedExtras.joinToString { extra -> extra.toString() },
                "flightNumber" to (bookingState.flightNumber ?: "N/A"),
                "stopAddresses" to bookingState.stopAddresses.joinToString(" > ") { address -> address.toString() },
                "carType" to bookingState.carType.name,
                "paymentMethod" to bookingState.paymentMethod.toString(),
                "serviceToken" to (bookingState.serviceToken ?: ""),
                "priceToken" to (bookingState.price?.token ?: "")
            )
        )
    }

    // Booking Methods

    suspend fun saveBooking() = run {
        // Suspends until sharedUserFlow emits, and throws if that first value is null. The booking
        // is built from the state as it is at this moment.
        val purchaser = userRepository.sharedUserFlow.first() ?: throw IllegalStateException("No user set when doing booking")
        val bookingState = this.bookingState.value

        val booking = buildBooking(bookingState, purchaser)

        completeBookingUseCase.submitBooking(booking)
    }

    /**
     * When editing the pickup, the destination becomes the pickup and the old pickup becomes the
     * destination, with all intermediate stops dropped. Without a destination, it returns and
     * changes nothing.
     */
    fun updateBooking(booking: Booking, editingPickupInAddress: Boolean) {
        val updatedBooking = if (editingPickupInAddress) {
            val newPickup = booking.destinationAddress ?: return
            booking.copy(
                pickupAddress = newPickup,
                destinationAddress = booking.pickupAddress,
                intermediateStops = mutableListOf()
            )
        } else {
            booking
        }

        // Replaces the whole state without going through updateBookingState, so no error update
        // happens.
        mutableBookingState.value = updatedBooking.fromBooking()
        updateServicesAndPrices()
    }

    fun removeAddress2(index: Int) {
        Logger.log("removeAddress() called with: index = $index")
        // removeAt throws when the index is outside the stop list.
        updateBookingState { it.copy(stopAddresses = it.stopAddresses.toMutableList().apply { removeAt(index) }) }
        updateServicesAndPrices()
    }

    fun setPickupPosition(position: Position) {
        pickupTimeFlow.value = position
    }

    // Requests a new price estimate for the current stops when a destination is set.
    fun refreshEstimate() {
        // An estimate is requested only when lastOrNullIfMultiple yields a destination. This
        // estimate is keyed by the requested timestamp, not by an offered time.
        val bookingState1 = bookingState.value
        val destination = bookingState1.stopAddresses.lastOrNullIfMultiple()
        if (destination != null) {
            val pickupDateTime = bookingState1.pickupTimestamp
            val pickupAddress = bookingState1.stopAddresses.first()
            val stops = bookingState1.stopAddresses.middleOrNull()
            fetchPriceEstimate(pickupDateTime, pickupAddress, destination, stops ?: emptyList())
        }
    }

    /**
     * Marks this pickup time as searching, then asks for the price with the current voucher and
     * company connection. The result or failure marker is stored under the same key.
     */
    internal fun fetchPriceEstimate(
        pickupDateTime: Instant?,
        pickupAddress: Address,
        destination: Address,
        stops: List<Address>
    ) = coroutineScope.launch {
        mutablePriceEstimates.update {
            it.plus(pickupDateTime to PriceEstimate.searching)
        }

        val voucherList = bookingState.value.appliedVoucher?.voucherCode?.let { listOf(it) }
        val companyConnectionId = bookingState.value.companyConnection?.id
        val priceEstimateResult: Result<PriceEstimate> = priceRepository.estimatePrice(
            pickupAddress, destination, stops, pickupDateTime,
            vouchers = voucherList, companyConnectionId = companyConnectionId
        )
        when (val priceEstimateException = priceEstimateResult.exceptionOrNull()) {
            null -> {
                // getOrThrow cannot throw here because exceptionOrNull returned null.
                val priceEstimate = priceEstimateResult.getOrThrow()
                mutablePriceEstimates.update {
                    it.plus(pickupDateTime to priceEstimate)
                }

                estimateStatus.value = EstimateState.Idle
                updateBookingState(
                    ClearPriceEstimate,
                    SetPrice(priceEstimate, this@BookingViewModel)
                )
            }

            else -> {
                Logger.error(priceEstimateException)
                // The not-available type is checked first, so it takes this branch even if it is
                // also a PriceEstimateException.
                val priceEstimate1 = when (priceEstimateException) {
                    is PriceEstimateNotAvailableException -> {
                        updateBookingState(
                            SetEstimateError(priceEstimateException as Throwable),
                            SetPriceUnavailable
                        )
                        PriceEstimate.fixedPriceNotAvailable
                    }
                    is PriceEstimateException -> {
                        // Both early returns leave this time's entry at searching and do not
                        // change estimateStatus.
                        if (priceEstimateException.errorId == "ORIGIN_SAME_AS_DESTINATION") return@launch
                        if (bookingState.value.priceType == PriceType.Meter) {
                            return@launch
                        } else {
                            updateBookingState(
                                SetEstimateErrorAlt(priceEstimateException as Throwable),
                                SetDefaultPayment(this@BookingViewModel)
                            )
                            PriceEstimate.failed
                        }
                    }
                    else -> PriceEstimate.failed
                }
                // Reached for the not-available case, the PriceEstimateException case under Fixed
                // pricing, and any other exception. Each one ends with status Error(OTHER).
                mutablePriceEstimates.update {
                    it.plus(pickupDateTime to priceEstimate1)
                }

                estimateStatus.value = EstimateState.Error(
                    EstimateState.Error.ErrorReason.OTHER,
                    priceEstimateException
                )
            }
        }
    }

    fun fetchAndSavePaymentMethods() {
        coroutineScope.launch {
            fetchAndSavePaymentMethodsUseCase.loadPaymentMethods()
        }
    }

    /**
     * Acts only when there is no destination and the price type is Fixed or the payment is a card.
     * For example, with no destination, Meter pricing and a card, SetPayInCar is applied. Having a
     * destination always returns early.
     */
    fun alignPaymentMethodState() {
        val bookingState = this.bookingState.value

        val hasDestination = bookingState.lastStopAddress() != null
        val isFixedPrice = bookingState.priceType == PriceType.Fixed
        val isCardForMeter =
            bookingState.paymentMethod is PaymentCard

        if (hasDestination || !(isFixedPrice || isCardForMeter)) return

        Logger.log("alignPaymentMethodState() setting paymentMethod[PayInCar] priceType[PriceType.Meter]")
        updateBookingState(stateUpdateBlock = SetPayInCar)
    }

    /**
     * Keeps the keys and resets every value to searching.
     */
    private fun resetEstimates() {
        estimateStatus.value = EstimateState.Loading
        mutablePriceEstimates.update { priceToEstimate ->
            priceToEstimate.mapValues { PriceEstimate.searching }
        }
    }

    /**
     * NOT_AVAILABLE is set when the service-availability request fails. OTHER is set when a price
     * estimate fails.
     */
    sealed interface EstimateState {
        object Idle : EstimateState

        object Loading : EstimateState

        data class Error(val state: ErrorReason, val exception: Throwable) : EstimateState {
            enum class ErrorReason {
                NOT_AVAILABLE,
                OTHER
            }
        }
    }

    /**
     * Success and SuccessWrongRegion carry the same address. They differ only in whether its
     * region matched the region of the current stops.
     */
    sealed class AddressResult {
        object Pending : AddressResult()
        object Searching : AddressResult()
        object Unresolved : AddressResult()
        data class Success(val address: Address) : AddressResult()
        data class SuccessWrongRegion(val address: Address) : AddressResult()
    }

    /**
     * Sets the flight number and the luggage flag in one update. A null flight number leaves the
     * Booking without flight info.
     */
    class FlightUpdate(
        private val hasCheckedLuggage: Boolean,
        private val flightNumber: String?
    ) : (BookingState) -> BookingState {
        override fun invoke(
            state: BookingState
        ): BookingState = state.copy(
            hasCheckedLuggage = hasCheckedLuggage,
            flightNumber = flightNumber
        )
    }

    /**
     * Replaces the selection outright, with duplicates collapsed by toSet.
     */
    class ExtrasUpdate(
        private val extras: Collection<Extra>
    ) : (BookingState) -> BookingState {
        override fun invoke(
            state: BookingState
        ): BookingState = state.copy(
            selectedExtras = extras.toSet()
        )
    }

    companion object {
        internal val defaultProviderId = "TSAB"
    }
}


/**
 * Clears the price when no fixed price is available.
 */
internal object SetPriceUnavailable : (BookingState) -> BookingState {
    override fun invoke(state: BookingState): BookingState {
        return state.copy(price = null)
    }
}

/**
 * True when a price rule for the selected price type allows vouchers; false without services.
 */
internal class ExtraAvailabilityCheck : suspend (AvailableServices?, BookingState) -> Boolean {
    /**
     * For example, rules [Fixed with vouchers off, Meter with vouchers on] give true for Meter and
     * false for Fixed. Null services make the chain null, and null == true is false.
     */
    override suspend fun invoke(services: AvailableServices?, state: BookingState): Boolean {
        return services?.priceAndPaymentRules?.priceTypesWithPaymentMethods
            ?.filter { it.priceType == state.priceType }
            ?.any { it.voucherEnabled } == true
    }
}

/**
 * Keeps the last stored payment method on the view model, where the initial state reads it.
 */
internal class PaymentMethodSaveSuspend(
    private val viewModel: BookingViewModel
) : suspend (PaymentMethod?) -> Unit {
    /**
     * A null is stored as well, so buildInitialState then falls back to PayInCar.
     */
    override suspend fun invoke(paymentMethod: PaymentMethod?) {
        viewModel.paymentMethod = paymentMethod
    }
}

/**
 * Saves the price type of each new booking state as the user's preference, which the initial
 * state restores.
 */
internal class BookingStateSaveSuspend(
    private val viewModel: BookingViewModel
) : suspend (BookingState) -> Unit {
    override suspend fun invoke(state: BookingState) {
        // Called through collectLatest, so a newer state cancels a save that is still running.
        viewModel.paymentRepository.setPriceType(state.priceType)
    }
}

/**
 * Coroutine body that asks which services can take the given stops at the state's pickup time,
 * publishes the answer and then asks for the price.
 */
internal fun ServiceAvailabilityFetch(
    state: BookingState,
    viewModel: BookingViewModel,
    pickup: Address,
    destination: Address?,
    intermediate: List<Address>
): suspend CoroutineScope.() -> Unit = {
    // Without a pickup time the availability is asked for now.
    viewModel.serviceAvailabilityRepository.getServiceAvailability(
        pickup.id, destination?.id, intermediate.map { it.id }, state.pickupTimestamp ?: Instant.now()
    ).onSuccess { services ->
        viewModel.mutableEstimateResult.value = viewModel.filterMeterEstimates(services, state.stopAddresses)
        // The selected car type's extras, as setCarType sets them when another type is picked.
        viewModel.updateBookingState(stateUpdateBlock = SetExtras(viewModel.getAvailableExtrasForCarType(viewModel.bookingState.value.carType)))
        viewModel.updateBookingState(stateUpdateBlock = SetCompanyId(services))
        // Only car types with a timed offer count, and each distinct offered time is fetched once.
        // Offers at 10:00, 10:00 and 10:15 start two fetches. NotAvailable types start none.
        if (destination != null) {
            // Estimates are keyed by the pickup time each car type is offered at, where the car
            // list and setCarType look them up.
            services.taxiServices.filterIsInstance<CarAvailability.TimedCarAvailability>().map { it.pickupTime }.distinct()
                .forEach { viewModel.fetchPriceEstimate(it, pickup, destination, intermediate) }
        } else {
            // With no destination no price is asked, so the Loading status set earlier is returned
            // to Idle here.
            viewModel.estimateStatus.value = BookingViewModel.EstimateState.Idle
        }
    }.onFailure { exception ->
        Logger.error(exception)
        // The services stay null and the estimate map stays empty, because both were cleared
        // before this coroutine was launched.
        viewModel.estimateStatus.value = BookingViewModel.EstimateState.Error(
            BookingViewModel.EstimateState.Error.ErrorReason.NOT_AVAILABLE, exception
        )
    }
}
