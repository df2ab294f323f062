/*
 * Holds the booking being drafted on a map screen in a shared BookingState and turns repository
 * and use-case data into RxJava streams, most of which deliver on the Android main thread.
 * Coroutine and Flow sources are bridged into Rx through rxSingle, rxFlowable and asObservable,
 * with the work moved to the io scheduler or Dispatchers.IO. Price estimates are cached per route
 * request; an entry is marked searching while a request runs, then replaced by a result, an error
 * status, or unknown if the request is disposed first. Map positions are resolved to nearby
 * addresses by a transformer that remembers the last position that produced an address, and
 * isLocationChanged measures against that position. Delete, refresh and set-payment-method calls
 * run without handing back a stream, so their failures are only sent to the crash reporter and the
 * log.
 */
package se.belberex.bookingmap.mvp

import account.AddAccountToUserUseCase
import address.AddressLocator
import android.content.Context
import app.booking7.FetchBookingsUseCase
import app.booking7.PlaceBookingUseCase
import com.google.android.gms.maps.model.LatLng
import app.taxi.CrashReporter
import app.booking6.RouteBuilder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.FlowableTransformer
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.time.Instant
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.rx3.asObservable
import kotlinx.coroutines.rx3.rxFlowable
import kotlinx.coroutines.rx3.rxSingle
import logging.Logger
import app.mapping.getPriceType
import booking.status.BookingStatus
import booking.status.PriceEstimateRequest
import booking.status.PriceType
import booking.status.StatusMessage
import payment.CurrentPaymentMethodProvider
import payment.UserPaymentMethodsLoader
import app.booking4.BookingRepository
import app.booking4.PaymentRepository
import app.booking4.PriceEstimateService
import app.booking4.StatusMessageRepository
import app.booking4.UserDataRepository
import app.booking4.UserRepository
import se.belberex.bookingmap.BookingMapFragment.BookingMapException
import se.belberex.bookingmap.data.BookingInProgress
import se.belberex.bookingmap.data.Passenger
import se.belberex.common.exception.PriceEstimateNotAvailableException
import se.belberex.entity.Address
import se.belberex.entity.Booking
import se.belberex.entity.CarType
import se.belberex.entity.Extra
import se.belberex.entity.PaymentMethod
import se.belberex.entity.PriceEstimate
import se.belberex.entity.User
import app.booking5.BookingState
import app.session.UserFlowProvider
import app.di2.BoundedLinkedHashMap
import app.di2.Optional
import se.belberex.entity.Price
import app.di2.isWithinMeters
import app.di2.toPosition

class BookingMapModelImpl constructor(
    private val context: Context,
    private val bookingRepository: BookingRepository,
    private val userRepository: UserRepository,
    private val userDataRepository: UserDataRepository,
    private val paymentRepository: PaymentRepository,
    private val priceRepository: PriceEstimateService,
    private val statusMessageRepository: StatusMessageRepository,
    private val bookingState: BookingState,
    private val getUserUseCase: UserFlowProvider,
    private val getNearbyAddressUseCase: AddressLocator,
    private val fetchAndSavePaymentMethodsUseCase: UserPaymentMethodsLoader,
    private val completeBookingUseCase: PlaceBookingUseCase,
    private val validateAndReplaceAccountUseCase: AddAccountToUserUseCase,
    private val observeCurrentPaymentMethodUseCase: CurrentPaymentMethodProvider,
    private val fetchAndSaveBookingsUseCase: FetchBookingsUseCase
) : BookingMapModel {
    /**
     * Written only by the lookup transformer, on the main thread, when a lookup returns an
     * address. It is read as the previous-position hint for the next lookup and by
     * isLocationChanged. It stays null until the first successful lookup, so isLocationChanged
     * returns true until then.
     */
    private var lastLocation: LatLng? = null
    /**
     * Keyed by route request and created with 30 as its bound. Values include the searching,
     * failed and fixedPriceNotAvailable markers as well as real estimates, so a lookup can tell
     * "in progress" or "failed" apart from "never asked", which reads as a missing key.
     */
    private val priceEstimates: MutableMap<PriceEstimateRequest, PriceEstimate> = BoundedLinkedHashMap(30)

    // State
    override val bookingFlow = bookingState.stateFlow
    override val paymentStateFlow = bookingState.payment
    override val priceTypeFlow = paymentRepository.priceTypeFlow
    /**
     * priceType and carType are getters, so each read goes to bookingState instead of a flow
     * captured at construction.
     */
    override val priceType: StateFlow<PriceType> get() = bookingState.priceType
    override val carType: StateFlow<CarType> get() = bookingState.carType

    // Resolves the nearby address for each map position and remembers the last resolved position
    override fun getLatLngTransformer(): FlowableTransformer<Optional, Optional> {
        // Upstream is subscribed on the main thread and each position is resolved off it.
        // switchMap drops an unfinished lookup as soon as a newer position arrives, so only the
        // latest position's result is emitted, and it is emitted on the main thread.
        return FlowableTransformer { latLngObservable ->
            latLngObservable
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .switchMap { latLng ->
                    rxFlowable<Optional>(Dispatchers.Default) {
                        // An Empty input gives a null pair and is passed on as Optional.Empty, so
                        // downstream still sees that the position was cleared. The last resolved
                        // position goes along as a second argument.
                        val pair = (latLng.value as LatLng?)?.let { position ->
                            position to getNearbyAddressUseCase.resolveAddress(
                                position.toPosition(),
                                lastLocation?.toPosition()
                            )
                        }
                        send(
                            if (pair != null) {
                                Optional.Present(BookingMapModel.LatLngLookupResult(pair.first, pair.second))
                            } else {
                                Optional.Empty
                            }
                        )
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { optional ->
                    val result = optional.value as BookingMapModel.LatLngLookupResult?
                    val latLng = result?.latLng
                    // A lookup with no address leaves lastLocation unchanged, so distances keep
                    // being measured from the last place that actually resolved.
                    if (result?.address != null) {
                        lastLocation = latLng
                    }
                }
        }
    }

    /**
     * Suspends for the first user; if the flow ends without one, the call fails with
     * IllegalStateException.
     */
    override suspend fun getBookingWithUser(): Booking {
        val user = userRepository.sharedUserFlow.firstOrNull() ?: error("No user in userRepository")
        val booking = bookingState.createBooking(user)
        // An immediate booking is stamped with the current time, while a prebook keeps the time
        // chosen in state; the status is reset in both cases.
        return booking.copy(dateTime = if (!booking.isPrebook) Instant.now() else booking.dateTime, status = BookingStatus.NO_STATUS)
    }

    /**
     * The price type is saved (and awaited) before the current payment method is set. That last
     * step runs on its own, so with a null user or method it only reports and logs a failure.
     */
    override suspend fun applyBookingToState(booking: Booking, user: User?) {
        bookingState.setPassenger(Passenger(user, booking.passengerName, booking.passengerPhone))
        bookingState.setCarType(booking.carType)
        bookingState.setPaymentMethod(booking.paymentMethod)
        bookingState.setExtras(booking.extras)
        bookingState.setIntermediateAddresses(booking.intermediateStops)
        val priceType = booking.getPriceType()
        setPriceTypeAndSave(priceType)
        setCurrentPaymentMethod(user, booking.paymentMethod)
    }

    override fun getOriginAddress(): Address? = bookingState.pickup.value

    override fun getDestinationAddress(): Address? = bookingState.destination.value

    override fun getIntermediateAddresses(): List<Address> = bookingState.intermediateAddresses.value

    override fun getExtras() = bookingState.extras.value

    override fun isPrebook(): Boolean = bookingState.prebook.value

    override fun setPrebook(prebook: Boolean) {
        bookingState.setPrebook(prebook)
    }

    override fun setOriginAddress(address: Address?) {
        bookingState.setPickup(address)
    }

    override fun setDestinationAddress(address: Address?) {
        bookingState.setDestination(address)
    }

    override fun saveBooking(booking: Booking): Single<Booking> {
        return rxSingle { bookingRepository.storeBooking(booking) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun observeCompletedBookings(): Observable<Optional> {
        // Rx streams cannot carry null, so "no completed booking" is sent as Optional.Empty.
        return bookingRepository
            .observeCompletedBookings()
            .map { booking -> if (booking == null) Optional.Empty else Optional.Present(booking) }
            .asObservable(Dispatchers.IO)
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * A missing jobId raises inside rxSingle, so it reaches the error callback below instead of
     * the caller. The returned Disposable is not kept, so the delete cannot be cancelled.
     */
    override fun deleteBooking(booking: Booking) {
        rxSingle {
            val jobId = booking.jobId ?: error("Cannot delete booking without a job ID")
            bookingRepository.deleteBooking(jobId)
        }
            .subscribeOn(Schedulers.io())
            .subscribe(
                { Logger.appLogger.info("Deleted booking: %s", booking) },
                { e ->
                    CrashReporter.report(BookingMapException(e))
                    Logger.appLogger.error(e, "Unable to delete booking")
                })
    }

    override fun setBooking(booking: Booking) {
        bookingState.fromBooking(booking)
    }

    /**
     * Returns an empty string when the passenger has no user name.
     */
    override fun getDefaultPassengerName(): String = bookingState.passenger.value.passengerUserName ?: ""

    override fun getPaymentMethod(): PaymentMethod? {
        return bookingState.payment.value
    }

    override fun observeActiveBookings(): Observable<List<Booking>> {
        return bookingRepository
            .observeActiveBookings()
            .asObservable(Dispatchers.IO)
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Failed results become null and are filtered out, so errors from the user flow never reach
     * subscribers; only changes to a different user are passed on.
     */
    override fun observeUser(): Observable<User> {
        return getUserUseCase.userFlow()
            .map { result -> result.getOrNull() }
            .filterNotNull()
            .asObservable()
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Runs on its own; the caller gets no result, and failures are only reported and logged.
     */
    override fun refreshBookings(user: User) {
        rxSingle { fetchAndSaveBookingsUseCase.fetchBookings(user.userId, false) }
            .subscribeOn(Schedulers.io())
            .subscribe(
                { Logger.appLogger.info("Refreshed bookings for user") },
                { e ->
                    CrashReporter.report(BookingMapException(e))
                    Logger.appLogger.error(e, "Unable to refresh bookings for user[$user])")
                }
            )
    }

    override fun setPassenger(passenger: Passenger) {
        bookingState.setPassenger(passenger)
    }

    override fun setIntermediateAddresses(intermediateAddresses: List<Address>) {
        bookingState.setIntermediateAddresses(intermediateAddresses)
    }

    override fun setPriceType(priceType: PriceType) {
        bookingState.setPriceType(priceType)
    }

    /**
     * A point counts as unchanged when isWithinMeters(old, 30f) holds against the last resolved
     * position; with no such position it always counts as changed.
     */
    override fun isLocationChanged(newLatLng: LatLng): Boolean {
        val oldLatLng = this.lastLocation
        return oldLatLng == null || !newLatLng.isWithinMeters(oldLatLng, 30f)
    }

    /**
     * Suspends for as long as the flow is collected. Each price type is copied into bookingState
     * only, without writing it to paymentRepository as setPriceTypeAndSave does.
     */
    override suspend fun collectPriceTypes() {
        paymentRepository.priceTypeFlow.collect { priceType -> setPriceType(priceType) }
    }

    /**
     * The repository is updated first; if that call throws, bookingState keeps its old price type.
     */
    override suspend fun setPriceTypeAndSave(priceType: PriceType) {
        paymentRepository.setPriceType(priceType)
        bookingState.setPriceType(priceType)
    }

    /**
     * A Business car type is recorded before submission, so it stays recorded even if
     * submitBooking fails.
     */
    override fun startPayment(booking: Booking) = rxSingle {
        persistBusinessCarType(booking)
        completeBookingUseCase.submitBooking(booking)
    }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Emits only the first element of the use case result, on the main thread.
     */
    override fun completeBooking(booking: Booking) = rxSingle(Dispatchers.IO) {
        // Runs on Dispatchers.IO through rxSingle instead of subscribeOn, after the same Business
        // car type recording as startPayment.
        persistBusinessCarType(booking)
        completeBookingUseCase.submitBooking(booking).first
    }
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Adds the extra when it is absent and removes it when present, so two calls with the same
     * extra restore the original set.
     */
    fun toggleExtra(extra: Extra) {
        if (extra in bookingState.extras.value) bookingState.removeExtra(extra) else bookingState.addExtra(extra)
    }

    /**
     * A booking without jobId reaches the subscriber as an IllegalStateException error, and the
     * repository is never called.
     */
    override fun confirmAndSaveBooking(booking: Booking): Single<Booking> {
        return rxSingle {
            val orderId = booking.jobId ?: error("Error when finalizing booking, orderId=null")
            bookingRepository.saveBooking(orderId, booking)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * debounce runs on the main-thread scheduler, so a burst of updates within 50 ms delivers only
     * the last one, and it arrives on the main thread without an observeOn.
     */
    override fun observeBookingById(orderId: Long): Observable<Optional> {
        return bookingRepository.observeBooking(orderId)
            .map { booking -> if (booking == null) Optional.Empty else Optional.Present(booking) }
            .asObservable(Dispatchers.IO)
            .debounce(50, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
    }

    override fun setPaymentMethod(paymentMethod: PaymentMethod?) {
        bookingState.setPaymentMethod(paymentMethod)
    }

    override fun setPriceEstimate(priceEstimate: PriceEstimate) {
        bookingState.setPriceEstimate(priceEstimate)
    }

    /**
     * Uses the given request or builds one from the current state; with neither available, or with
     * no cached entry, the answer is unknown. A cached value may be a marker such as searching or
     * failed.
     */
    override fun getPriceEstimate(priceEstimateRequest: PriceEstimateRequest?): PriceEstimate {
        val request = priceEstimateRequest ?: RouteBuilder.buildRoute(bookingState)
        ?: return PriceEstimate.unknown
        return priceEstimates[request] ?: PriceEstimate.unknown
    }

    /**
     * Only the current route's cache entry is removed, but the state estimate is set to unknown
     * even when no route can be built.
     */
    override fun clearPriceEstimate() {
        val priceEstimateRequest = RouteBuilder.buildRoute(bookingState)

        if (priceEstimateRequest != null) {
            priceEstimates.remove(priceEstimateRequest)
        }
        bookingState.setPriceEstimate(PriceEstimate.unknown)
    }

    /**
     * The !! throws NullPointerException right away, before any Single exists, whenever buildRoute
     * returns null, so a route must be buildable from the current state before this is called.
     */
    override fun requestPriceEstimates(carTypes: List<CarType>): Single<Optional> {
        val request = RouteBuilder.buildRoute(bookingState)!!
        return Single
            .just(request)
            .doOnSubscribe {
                // Marking the entry searching on subscribe lets getPriceEstimate show progress,
                // and lets updateEstimateOnDispose tell that the request never finished.
                priceEstimates[request] = PriceEstimate.searching
                setPriceEstimate(PriceEstimate.searching)
            }
            .flatMap { estimateRequest ->
                rxSingle(Dispatchers.IO) {
                    // The request is paired with its Result so doOnSuccess knows which cache key
                    // to fill. Intermediate stops are passed as an empty list here.
                    estimateRequest to priceRepository.estimatePrice(
                        request.fromAddress,
                        request.toAddress,
                        emptyList(),
                        request.atTime,
                        carTypes
                    )
                }
            }
            .doOnError { e ->
                val errorStatus = when (e) {
                    is PriceEstimateNotAvailableException -> PriceEstimate.fixedPriceNotAvailable
                    else -> PriceEstimate.failed
                }
                // A thrown error is stored as fixedPriceNotAvailable for
                // PriceEstimateNotAvailableException and as failed otherwise, then still goes on
                // to the subscriber.
                priceEstimates[request] = errorStatus
                setPriceEstimate(errorStatus)
            }
            .doOnDispose { updateEstimateOnDispose(request) }
            .doOnSuccess { (estimateRequest, result) ->
                result.onSuccess { estimate ->
                    priceEstimates[estimateRequest] = estimate
                    // Only a successful Result is cached here. A Result that holds a failure
                    // writes nothing, and the map below then emits Optional.of(null).
                    setPriceEstimate(priceEstimates[estimateRequest] ?: PriceEstimate.unknown)
                }
            }
            .map { (_, result) -> Optional.of(result.getOrNull()) }
    }

    override fun observeUpcomingBookings(): Observable<Int> {
        return bookingRepository
            .observeAwaitingBookings()
            .map { bookings -> bookings.size }
            .asObservable(Dispatchers.IO)
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Runs when the caller disposes before completion. An entry still searching, or already gone,
     * is reset to unknown, while a finished success or error is kept because its status is no
     * longer Searching. For example, disposing a pending request after moving the pickup turns its
     * searching entry into unknown.
     */
    private fun updateEstimateOnDispose(request: PriceEstimateRequest) {
        val currentEstimate = priceEstimates[request]
        if (currentEstimate == null || currentEstimate.status == PriceEstimate.EstimateStatus.Searching) {
            priceEstimates[request] = PriceEstimate.unknown
            setPriceEstimate(PriceEstimate.unknown)
        }
    }

    override fun getStatusMessages(): Single<List<StatusMessage>> {
        return rxSingle { statusMessageRepository.fetchStatusMessages() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Clears the state before applying defaults: Taxi, the first price type from priceTypeFlow,
     * then the passenger and payment method.
     */
    override suspend fun prepareBookingForUser(user: User?, paymentMethod: PaymentMethod?) {
        bookingState.clear()
        bookingState.setCarType(CarType.Taxi)
        // Suspends until priceTypeFlow has a value; the passenger read on the next line therefore
        // sees any update made during this wait.
        bookingState.setPriceType(priceTypeFlow.first())
        // A user who arrived while this waited (the presenter's onUser) stays the passenger.
        bookingState.setPassenger(Passenger(user ?: bookingState.passenger.value.user))
        bookingState.setPaymentMethod(paymentMethod)
    }

    override fun getBookingInProgress(): BookingInProgress {
        return bookingState.save()
    }

    /**
     * The repository count is converted with toInt before duplicate values are dropped.
     */
    override fun observeOngoingBookings(): Observable<Int> {
        return bookingRepository
            .observeOngoingBookings()
            .map { count -> count.toInt() }
            .asObservable(Dispatchers.IO)
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun fetchPaymentMethods(user: User): Single<List<PaymentMethod>> {
        return rxSingle {
            fetchAndSavePaymentMethodsUseCase.loadPaymentMethods()
        }
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * A null current method is sent as Optional.Empty. There is no subscribeOn, so the upstream is
     * collected on Dispatchers.IO by asObservable.
     */
    override fun observeCurrentPaymentMethod(): Observable<Optional> {
        return observeCurrentPaymentMethodUseCase
            .observeCurrentPaymentMethod()
            .map { method -> if (method == null) Optional.Empty else Optional.Present(method) }
            .asObservable(Dispatchers.IO)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getPassenger(): Passenger {
        return bookingState.passenger.value
    }

    /**
     * Both user and payment method are required; a missing one raises inside rxSingle and is only
     * reported and logged, never thrown to the caller.
     */
    override fun setCurrentPaymentMethod(user: User?, paymentMethod: PaymentMethod?) {
        rxSingle {
            val userId = user?.userId ?: error("No userId")
            val method = paymentMethod ?: error("No paymentMethod")
            paymentRepository.setCurrentPaymentMethod(userId, method)
        }
            .subscribeOn(Schedulers.io())
            .subscribe(
                { Logger.appLogger.info("Set current payment method for user") },
                { e ->
                    CrashReporter.report(BookingMapException(e))
                    Logger.appLogger.error(e, "Unable to set current payment method %s", paymentMethod)
                }
            )
    }

    private suspend fun persistBusinessCarType(booking: Booking) {
        // Only the Business car type is recorded as previously used; any other type skips the
        // write.
        if (booking.carType == CarType.Business) {
            userDataRepository.addPreviouslyUsedCarType(booking.carType)
        }
    }
}
