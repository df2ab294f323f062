/*
 * Presenter for a booking map screen. It resolves the address under the map pin as the camera
 * moves, checks and sends booking requests, and keeps price estimates, payment methods and the
 * bottom card in step with streams from the model. onStart subscribes to the model's user, payment
 * method, booking, service message and price type streams. It caches each result in a field that
 * bottomCardType and book read later. Camera idle events and targets pushed into cameraTargets
 * pass through one Rx pipeline that ends in view.showMapAddress. A booking goes book → validate →
 * limit and warning checks → sendBookingRequest → payment or completion → observeCurrentBooking,
 * and onStop disposes subscriptions and records lastActive for the 60-minute expiry check in
 * onStart.
 */
package se.belberex.bookingmap.mvp

import android.app.NotificationManager
import android.content.Context
import android.location.Location
import android.os.Parcelable
import android.text.TextUtils
import androidx.core.app.NotificationManagerCompat
import app.booking6.BookingMapPresenter
import app.booking6.BookingMapView
import app.booking6.MapCameraController as WrappedMap
import bottomcard.BottomCardType
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import app.taxi.AddressUtils
import app.taxi.CrashReporter
import datetime.stockholmZone
import booking.status.BookingStatus
import booking.status.PriceType
import booking.status.StatusMessage
import util2.findProperty
import util2.hasProperty
import util2.isCard
import util2.isDone
import booking.status.hasFixedPriceProperty
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.FlowableEmitter
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.processors.PublishProcessor
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import logging.Logger
import app.mapping.getPriceType
import app.booking4.DismissedBookingRepository
import app.presenter.ParcelableState
import app.presenter.Presenter
import app.presenter.addTo
import app.presenter.attachedScope
import app.presenter.installExtension
import app.presenter.onDetachDisposer
import app.presenter.onStopDisposer
import app.presenter.startedScope
import app.retry.DisposableHelper
import se.belberex.bookingmap.MapStateController
import se.belberex.bookingmap.BookingMapFragment
import se.belberex.bookingmap.data.BookingInProgress
import se.belberex.common.exception.PaymentFailedUnknownException
import se.belberex.entity.Address
import se.belberex.entity.Booking
import se.belberex.entity.CarType
import se.belberex.entity.PayInCar
import se.belberex.entity.PaymentCard
import se.belberex.entity.PaymentMethod
import se.belberex.entity.Price
import se.belberex.entity.PriceEstimate
import se.belberex.entity.TSABAccount
import se.belberex.entity.User
import datetime.toLocalDate
import app.di2.LocationUtils
import app.di2.Optional
import app.di2.PhoneNumberValidator
import app.di2.isWithinMeters
import app.di2.toLocation
import app.di2.toPosition
import kotlinx.coroutines.flow.map
import java.io.IOException
import java.time.Instant
import java.time.ZonedDateTime
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max

/**
 * userPreferencesRepository supplies and stores the id of the last done booking whose feedback
 * prompt was dismissed.
 */
class BookingMapPresenterImpl(
    model: BookingMapModel,
    private val userPreferencesRepository: DismissedBookingRepository
) : Presenter<BookingMapModel, BookingMapView>(model), BookingMapPresenter {
    /**
     * While non-null, camera idle events emit no lookup (see observeCamera), and
     * shouldLookupAddress stops treating a missing suggestion as a reason to look up.
     */
    private var mapAddressSuggestion: Address? = null
    /**
     * Updated on every camera idle, saved in SavedState and used by onMapReady to put the camera
     * back where it was.
     */
    private var lastCameraTarget: LatLng? = null
    /**
     * Holds only fixes that LocationUtils.isAccurate accepts; used for the my-location button and
     * the 500 m pickup distance check in book.
     */
    private var lastLocation: Location? = null
    /**
     * At most one price estimate request is kept; every new request or reset disposes the previous
     * one first.
     */
    private var priceEstimateDisposable: Disposable? = null
    private var pendingDisposable: Disposable? = null
    /**
     * null means not fetched yet; serviceMessagesAt starts the fetch on first use.
     */
    private var serviceMessages: List<StatusMessage>? = null
    private var hasShownSkaneDialog = false
    private var hasDismissedServiceMessage = false
    /**
     * The expired fare kept while book refetches prices; fetchPriceEstimate compares the new total
     * against it and then clears it.
     */
    private var previousPrice: Price? = null
    private var isLocationPermissionGranted = false
    /**
     * The booking sent or restored; non-null blocks sendBookingRequest from sending a second
     * request, and getCurrentBooking returns it.
     */
    private var performedBooking: Booking? = null
    private var lastDoneBooking: Booking? = null
    /**
     * Non-null only while the changeState coroutine runs, so getDisplayedState can report the
     * target step before currentState changes.
     */
    private var pendingState: MapStateController.Step? = null
    private var bookingDisposable: Disposable? = null
    private var paymentMethodDisposable: Disposable? = null
    private var userDisposable: Disposable? = null
    private var currentUser: User? = null
    private var defaultPaymentMethod: PaymentMethod? = null
    /**
     * Immediate bookings are refused in book once this reaches 5.
     */
    private var ongoingBookingsCount = 0
    /**
     * Prebooks are refused once this minus ongoingBookingsCount reaches 10.
     */
    private var unfinishedBookingsCount = 0
    private var paymentMethodSetWithoutUser = false
    /**
     * True in any step that is not a map search; observeCamera then stops emitting idle positions.
     */
    private var isAddressLookupPaused = false
    /**
     * Set when the user asked for their location before a usable fix or permission existed;
     * onLocationChanged and onLocationPermissionGranted complete the request.
     */
    private var isWaitingForLocation = false
    /**
     * While false, a camera resting near the default centre gives no address lookup.
     */
    private var hasStartedAddressSelection = false
    /**
     * Recorded in onStop; onStart exits the booking when more than 60 minutes have passed since
     * then.
     */
    private var lastActive: Instant? = null
    /**
     * Set in onMapReady and cleared in onDetach; camera methods return early while it is null.
     */
    private var wrappedMap: WrappedMap? = null
    private var addressLookupDisposable: Disposable? = null
    /**
     * Set by animateMapToLatLng so the next camera idle emits a lookup even without a gesture;
     * observeCamera clears it after one emission.
     */
    private var forceAddressLookup = false
    private var currentState: MapStateController.Step = MapStateController.Step.MAP_SEARCH_PICKUP_INITIAL
    /**
     * Only mode 1 treats a gesture-driven camera move as the user dragging the map.
     */
    private var mapGestureMode = 1
    /**
     * Present values inject a target straight into the lookup pipeline, skipping debounce and area
     * filtering; Empty values clear the last target so distinctUntilChanged lets the same target
     * through again.
     */
    private val cameraTargets: PublishProcessor<Optional> = PublishProcessor.create()
    private var lastCameraZoom = DEFAULT_ZOOM
    private var activeBookings: List<Booking> = emptyList()
    /**
     * -1 until the repository's first emission arrives in onStart.
     */
    private var lastDismissedBookingId = -1L

    init {
        // Registers the save and restore callbacks under a fixed key, so the fields listed in
        // SavedState survive process recreation.
        installExtension(ParcelableState("se.belberex.utils.SavedState", SavedState::class.java, ::onCreateState, ::onRestoreState))
    }

    /**
     * On the first call serviceMessages is still null, so this starts an asynchronous fetch and
     * returns an empty string. The fetch callback re-renders the bottom card with the real text.
     */
    private fun serviceMessagesAt(instant: Instant): String {
        if (serviceMessages == null) {
            fetchServiceMessages()
        }
        // Both bounds are strict: a message whose fromDateTime equals the instant is not yet
        // shown. Active messages are joined with a blank line between them.
        return serviceMessages
            ?.filter { instant.isBefore(it.toDateTime) && instant.isAfter(it.fromDateTime) }
            ?.map {
                // Swedish content is chosen only when the device's default language code is "sv";
                // every other locale gets the default language.
                it.contentFor(
                    if (Locale.getDefault().language == "sv") StatusMessage.Language.Swedish
                    else StatusMessage.Language.default
                )
            }
            ?.joinToString("\n\n")
            ?: ""
    }

    /**
     * Cards are chosen by priority: active bookings first, then an undismissed service message,
     * then feedback, else hidden. For example, three active bookings plus a service message give
     * MULTIPLE_BOOKINGS.
     */
    private fun bottomCardType(): BottomCardType {
        val bookings = getActiveBookings()
        return if (bookings.isNotEmpty()) {
            if (bookings.size == 1) BottomCardType.ACTIVE_BOOKING else BottomCardType.MULTIPLE_BOOKINGS
        } else if (shouldShowServiceMessage()) {
            BottomCardType.SERVICE_MESSAGE
        } else if (shouldAskForFeedback()) {
            BottomCardType.FEEDBACK
        } else {
            BottomCardType.HIDDEN
        }
    }

    private fun setupOngoingBookingsCount() {
        // Subscriptions are tied to onStopDisposer, so subscribing before start would have nothing
        // to clear them.
        if (!isStarted) return
        model.observeActiveBookings().map { it.size }
            .subscribe({ count ->
                ongoingBookingsCount = count
                Logger.appLogger.debug("Ongoing bookings count: %d", count)
            }, { Logger.appLogger.error(it) })
            .addTo(onStopDisposer)
    }

    private fun hasPassengerDetails(): Boolean {
        val passenger = model.getPassenger()
        // All three must hold: a signed-in user, a non-empty passenger name and a phone number
        // that passes validation.
        return passenger.user != null && !passenger.passengerUserName.isNullOrEmpty() && PhoneNumberValidator.isValidPhoneNumber(passenger.passengerUserPhone)
    }

    /**
     * A card with a fixed price is charged before the booking is completed; every other
     * combination books directly.
     */
    private fun requiresPrepayment(booking: Booking): Boolean =
        booking.paymentMethod.isCard() && booking.getPriceType() == PriceType.Fixed

    private fun observeCurrentUser() {
        // Kept in its own field rather than onStopDisposer; onStop disposes it explicitly.
        userDisposable = model.observeUser().subscribe({ onUser(it) }, { Logger.appLogger.error(it) })
    }

    private fun observeActiveBookings() {
        // The list is cached before re-rendering because bottomCardType reads activeBookings, not
        // the emission.
        model.observeActiveBookings()
            .subscribe({ bookings ->
                activeBookings = bookings
                view.showBottomCard(bottomCardType())
                view.setHasActiveBookings(bookings.isNotEmpty())
            }, { Logger.appLogger.error(it) })
            .addTo(onStopDisposer)
    }

    private fun setupUnfinishedBookingsCount() {
        if (!isStarted) return
        model.observeOngoingBookings()
            .subscribe({ count ->
                unfinishedBookingsCount = count
            }, { Logger.appLogger.error(it) })
            .addTo(onStopDisposer)
    }

    /**
     * Callers set performedBooking first, because observeCurrentBooking reads its jobId with a
     * non-null assertion.
     */
    private fun onBookingSuccess(booking: Booking) {
        Logger.appLogger.debug("Booking request was successful: $booking")
        view.hideBookingLoading()
        view.onBookingConfirmed(booking)
        observeCurrentBooking()
    }

    private fun observeDefaultPaymentMethod() {
        // The emission wraps the method in an Optional; an empty value becomes null and clears the
        // default.
        paymentMethodDisposable = model.observeCurrentPaymentMethod()
            .subscribe({ onDefaultPaymentMethod(it.value as PaymentMethod?) }, { Logger.appLogger.error(it) })
    }

    /**
     * A null emission means the observed booking is gone, which closes the booking screen only if
     * one was open.
     */
    private fun onBookingUpdated(booking: Booking?) {
        if (booking == null) {
            if (getCurrentBooking() != null) {
                view.exitBooking(false)
            }
            return
        }
        // Updates arriving with no current booking are ignored. current keeps the previous copy,
        // so the checks below compare the new status against the old one.
        val current = getCurrentBooking() ?: return
        performedBooking = booking
        val finished = booking.status.isFinished
        Logger.appLogger.debug("Booking updated in database: $booking - Finished: $finished")
        // A finished booking closes the screen only when it is the one being shown, matched by
        // jobId.
        if (finished) {
            val id = requireNotNull(booking.jobId)
            if (id == current.jobId) {
                view.exitBooking(false)
            }
        } else if (current.status == BookingStatus.REQUESTED) {
            if (booking.status == BookingStatus.FAILED) {
                onBookingError(null)
            }
        } else if (current.jobId == null || current.jobId == booking.jobId) {
            // getCurrentBooking already returns the new copy assigned above, so the view receives
            // the updated booking.
            view.showBookingUpdate(getCurrentBooking()!!)
        }
    }

    private fun onBookingError(error: Throwable?) {
        Logger.appLogger.error(error, "Error when sending booking request.")
        // Network failures and a null error are only logged; other errors also go to the crash
        // reporter.
        if (error != null && error !is IOException) {
            CrashReporter.report(BookingMapFragment.BookingMapException(error))
        }
        view.hideBookingLoading()
        val booking = getCurrentBooking()
        // Clearing performedBooking at the end lets a later book call send a fresh request, since
        // sendBookingRequest refuses while it is set.
        if (booking != null) {
            model.deleteBooking(booking)
            model.saveBooking(booking).subscribe({ }, { Logger.appLogger.error(it) })
            view.showBookingFailed(booking, error)
            performedBooking = null
        }
    }

    /**
     * Camera target and zoom are read from the live map; with no map attached they are saved as
     * null, and onRestoreState then falls back to DEFAULT_ZOOM.
     */
    internal fun onCreateState(): SavedState {
        return SavedState(
            currentState, getCurrentBooking(), currentUser, defaultPaymentMethod, mapAddressSuggestion,
            hasStartedAddressSelection, lastActive,
            wrappedMap?.cameraPosition?.target,
            wrappedMap?.cameraPosition?.zoom,
            hasShownSkaneDialog, hasDismissedServiceMessage
        )
    }

    private fun shouldAskForFeedback(): Boolean {
        val booking = getMostRecentDoneBooking()
        val shouldAsk = if (booking != null) {
            Logger.appLogger.debug("booking = $booking")
            Logger.appLogger.debug("lastDismissedBookingId = $lastDismissedBookingId")
            // A booking with no rating object counts as still wanting a rating; a booking whose
            // feedback was dismissed is never asked about again.
            booking.isDone() &&
                    (booking.rating?.shouldShowRatingOption ?: true) &&
                    booking.jobId != lastDismissedBookingId
        } else {
            false
        }
        Logger.appLogger.debug("shouldAskForFeedback: $shouldAsk")
        return shouldAsk
    }

    /**
     * Marks address selection as started and ends any pending wait before animating, with an
     * address lookup requested on arrival.
     */
    private fun centerOnLocation(location: Location) {
        hasStartedAddressSelection = true
        isWaitingForLocation = false
        view.hideLocationLoading()
        view.showMyLocationActive()
        moveToLocation(location, true)
    }

    private fun shouldShowServiceMessage(): Boolean =
        !hasDismissedServiceMessage && getServiceMessage().isNotEmpty()

    private fun onUserMovedMap() {
        // Pushing Empty first resets distinctUntilChanged in the lookup pipeline, so a later
        // target equal to the old one is still resolved.
        clearCameraTarget()
        hasStartedAddressSelection = true
        cancelWaitingForLocation()
        view.onMapDragged()
    }

    /**
     * With checkArea false, a lookup is needed only when there is no suggestion. With checkArea
     * true, the model may also report that the location moved into a different area. Either way
     * nothing is looked up at the untouched default position.
     */
    private fun shouldLookupAddress(latLng: LatLng, checkArea: Boolean): Boolean {
        val noSuggestion = mapAddressSuggestion == null
        // The camera still rests on the default position and the user has not started picking an address
        val isDefaultPosition = latLng.isWithinMeters(LocationUtils.STOCKHOLM_CENTER, 10.0f) && !hasStartedAddressSelection
        val shouldLookup = checkArea && model.isLocationChanged(latLng)
        return (noSuggestion || shouldLookup) && !isDefaultPosition
    }

    /**
     * The model's method is replaced only when no booking is in progress, so a sent booking keeps
     * the method it was made with.
     */
    internal fun onDefaultPaymentMethod(method: PaymentMethod?) {
        defaultPaymentMethod = method
        if (getCurrentBooking() == null) {
            model.setPaymentMethod(method)
        }
    }

    /**
     * The result pairs the updated booking with an optional redirect. A redirect is handed to the
     * view; without one the payment counts as complete at once and the booking is confirmed.
     */
    private fun processPayment() {
        if (getCurrentBooking() == null) return
        model.startPayment(getCurrentBooking()!!)
            .subscribe({ result ->
                val booking = result.first
                val redirect = result.second
                Logger.appLogger.debug("process payment: %s", redirect)
                performedBooking = booking
                if (redirect != null) {
                    view.openPaymentRedirect(redirect)
                } else {
                    onPaymentComplete()
                }
            }, { onBookingError(it) })
    }

    /**
     * A null state means a fresh start, which prepares a new booking instead of restoring fields.
     * A missing step falls back to the initial pickup search.
     */
    internal fun onRestoreState(state: SavedState?) {
        if (state != null) {
            currentState = state.currentState ?: MapStateController.Step.MAP_SEARCH_PICKUP_INITIAL
            performedBooking = state.performedBooking
            currentUser = state.currentUser
            defaultPaymentMethod = state.defaultPaymentMethod
            mapAddressSuggestion = state.mapAddressSuggestion
            hasStartedAddressSelection = state.hasStartedAddressSelection
            lastActive = state.lastActive
            lastCameraTarget = state.lastCameraTarget
            lastCameraZoom = state.lastCameraZoom ?: DEFAULT_ZOOM
            hasShownSkaneDialog = state.hasShownSkaneDialog
            hasDismissedServiceMessage = state.hasDismissedServiceMessage
        } else {
            resetBookingState()
        }
    }

    /**
     * Runs for every user emission and again after every booking update. Payment methods are
     * refetched each time. With a booking in progress, a non-guest booking owned by a different
     * user closes the screen.
     */
    internal fun onUser(user: User?) {
        currentUser = user
        fetchPaymentMethods()
        if (getCurrentBooking() == null) {
            model.setPassenger(model.getPassenger().copy(user = user))
        } else {
            val bookingUser = getCurrentBooking()!!.user
            if (!bookingUser.isGuest && bookingUser != user) {
                view.exitBooking(false)
            }
        }
        view.setUserName(currentUser?.fullName ?: "")
        // Bookings are refreshed only for a known user; a null user skips this.
        currentUser?.let { model.refreshBookings(it) }
    }

    private fun stopAddressLookupIfMapState(state: MapStateController.Step) {
        // Only map search steps own an address lookup, so other steps keep nothing to stop.
        // Clearing the paused flag lets the next lookup start with camera events enabled.
        if (state.isMapSearch) {
            disposeAddressLookup()
            isAddressLookupPaused = false
        }
    }

    private fun startBooking() {
        if (getCurrentBooking() == null) return
        model.completeBooking(getCurrentBooking()!!)
            .subscribe({ booking ->
                performedBooking = booking
                onBookingSuccess(booking)
            }, { onBookingError(it) })
    }

    private fun disposeBookingSubscription() {
        // The helper's return value replaces the field, so later checks see the subscription as
        // gone.
        bookingDisposable = DisposableHelper.disposeSafely(bookingDisposable)
    }

    private fun disposeAddressLookup() {
        addressLookupDisposable = DisposableHelper.disposeSafely(addressLookupDisposable)
    }

    private fun disposePaymentMethodSubscription() {
        paymentMethodDisposable = DisposableHelper.disposeSafely(paymentMethodDisposable)
    }

    /**
     * Stops the booking and estimate subscriptions before dropping performedBooking, so neither
     * can write back into the new booking. Preparing the next booking runs in a coroutine on
     * attachedScope.
     */
    private fun resetBookingState() {
        Logger.appLogger.debug("Resetting booking state")
        disposeBookingSubscription()
        disposePriceEstimate()
        performedBooking = null
        attachedScope.launch {
            model.prepareBookingForUser(currentUser, defaultPaymentMethod)
        }
        // Re-enables the default-position rule in shouldLookupAddress for the new booking.
        hasStartedAddressSelection = false
    }

    /**
     * Re-subscribes to the current booking on every step change. In a map search step it starts
     * the lookup pipeline.
     */
    private fun onStateChanged(state: MapStateController.Step, isTransition: Boolean) {
        if (getCurrentBooking() != null) {
            observeCurrentBooking()
        }
        isAddressLookupPaused = !state.isMapSearch
        if (state.isMapSearch) {
            startAddressLookup()
            // Only on a non-transition call (from onStart) is the current camera target pushed
            // straight into the pipeline, and only when there is no suggestion and the camera is
            // away from the default centre.
            if (!isTransition) {
                val map = wrappedMap
                if (map != null) {
                    val target = map.cameraPosition?.target
                    if (target != null && shouldLookupAddress(target, false)) {
                        cameraTargets.onNext(Optional.Present(target))
                    }
                }
            }
        }
    }

    private fun sendBookingRequest() {
        // Guards against double taps and retries: a second request is never sent while a booking
        // is held.
        if (getCurrentBooking() != null) {
            Logger.appLogger.debug("Booking request already sent")
            return
        }
        // Stops estimate updates so they cannot change the fare of the booking being sent.
        disposePriceEstimate()
        startedScope.launch {
            performedBooking = model.getBookingWithUser()
            view.showBookingLoading()
            if (requiresPrepayment(getCurrentBooking()!!)) {
                processPayment()
            } else {
                startBooking()
            }
        }
    }

    /**
     * Forces a fixed price when both addresses exist and either one carries the fixed-price
     * property; the change is not persisted. Otherwise a fixed price left over from such addresses
     * is dropped to Meter, unless the first value of priceTypeFlow is itself Fixed.
     */
    private fun updatePriceTypeForAddresses() {
        startedScope.launch {
            val pickup = model.getOriginAddress()
            val destination = model.getDestinationAddress()
            if (pickup != null && destination != null &&
                (pickup.hasFixedPriceProperty() || destination.hasFixedPriceProperty())
            ) {
                setPriceType(PriceType.Fixed, false)
                return@launch
            }
            if (model.priceType.value != PriceType.Fixed) {
                return@launch
            }
            if (model.priceTypeFlow.first() != PriceType.Fixed) {
                setPriceType(PriceType.Meter, false)
            }
        }
    }

    /**
     * Requires a current booking with a jobId, because both are asserted non-null. Any previous
     * subscription is disposed so only one booking is observed.
     */
    private fun observeCurrentBooking() {
        if (!isStarted) return
        disposeBookingSubscription()
        val id = getCurrentBooking()!!.jobId!!
        bookingDisposable = model.observeBookingById(id).subscribe({ booking ->
            Logger.appLogger.debug("On booking data loaded: $booking")
            onBookingUpdated(booking.value as Booking?)
            // Re-applies the user and default payment method after each update, so onUser's
            // ownership check and the payment default run against the new booking state.
            if (currentUser != null) {
                onUser(currentUser)
            }
            if (defaultPaymentMethod != null) {
                onDefaultPaymentMethod(defaultPaymentMethod)
            }
        }, { Logger.appLogger.error(it) })
    }

    /**
     * Does nothing until the map exists and the presenter is started, and does nothing again while
     * a live subscription exists.
     */
    private fun startAddressLookup() {
        if (wrappedMap != null && isStarted) {
            val current = addressLookupDisposable
            if (current == null || current.isDisposed) {
                val userInitiated = AtomicBoolean()
                // Idle camera positions and Empty clears are debounced by 600 ms: three idle
                // events 200 ms apart yield only the last, 600 ms after it. Positions then become
                // LatLng targets filtered by shouldLookupAddress. Direct targets merge in after
                // that step, repeats are dropped, and the model's transformer resolves each target
                // to an address.
                val cameraIdle = Flowable.create<Optional>(
                    { emitter -> observeCamera(userInitiated, emitter) },
                    BackpressureStrategy.LATEST
                ).subscribeOn(AndroidSchedulers.mainThread())
                // Camera positions are debounced, targets set directly skip the debounce
                addressLookupDisposable = cameraIdle
                    .mergeWith(cameraTargets.filter { it is Optional.Empty }.map<Optional> { Optional.Empty })
                    .debounce(600L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .map { position -> Optional.of((position.value as CameraPosition?)?.target) }
                    .filter { latLng -> latLng !is Optional.Present || shouldLookupAddress(latLng.value as LatLng, true) }
                    .mergeWith(cameraTargets)
                    .distinctUntilChanged()
                    .doOnNext { latLng ->
                        val target = latLng.value as LatLng?
                        if (target != null) {
                            view.onAddressLookupStarted(target.toPosition().toLocation())
                        }
                    }
                    .compose(model.getLatLngTransformer())
                    .doOnError { error ->
                        Logger.appLogger.error(error, "Error in find address by location")
                        // The error is shown, then retry resubscribes for as long as the presenter
                        // is started; once stopped, the error reaches the subscriber below.
                        attachedScope.launch { view.showAddressLookupError(error) }
                    }
                    .retry { _, _ -> isStarted }
                    .subscribe({ lookupResult ->
                        val result = lookupResult.value as BookingMapModel.LatLngLookupResult?
                        Logger.appLogger.debug("Received address %s", result?.address)
                        // The address is withheld unless location permission is granted or the
                        // last camera move came from a gesture.
                        var address: Address? = null
                        if (hasLocationPermission() || userInitiated.get()) {
                            address = result?.address
                        }
                        // An Empty result makes no view call at all; a Present result with no
                        // usable address shows null.
                        if (lookupResult is Optional.Present) {
                            view.showMapAddress(address)
                        }
                    }, { error ->
                        CrashReporter.log("Address by location subscription stopped retrying")
                        Logger.appLogger.error(error, "Stopped retrying address by location subscription")
                        attachedScope.launch { view.showAddressLookupError(error) }
                    })
            }
        }
    }

    private fun clearCameraTarget() {
        cameraTargets.onNext(Optional.Empty)
    }

    private fun disposePriceEstimate() {
        priceEstimateDisposable = DisposableHelper.disposeSafely(priceEstimateDisposable)
    }

    private fun disposePending() {
        pendingDisposable = DisposableHelper.disposeSafely(pendingDisposable)
    }

    /**
     * Checks stop at the first failure, and each failure shows its own numeric code.
     */
    private fun validate(progress: BookingInProgress): Boolean {
        val pickup = progress.pickupAddress
        if (pickup == null) {
            view.showValidationError(1)
            return false
        }
        if (pickup == progress.destinationAddress) {
            view.showValidationError(2)
            return false
        }
        if (progress.isPrebook) {
            val zone = stockholmZone
            val now = ZonedDateTime.now(zone)
            // Midnight at the start of the next day in the Stockholm zone, the base for the
            // Business booking window.
            val startOfTomorrow = now.toLocalDate().atStartOfDay().plusDays(1L)
            val pickupTime = progress.dateTime
            if (pickupTime == null) {
                view.showValidationError(3)
                return false
            }
            when (progress.carType) {
                CarType.Business -> {
                    // Business prebooks need at least 60 minutes' notice: requested at 10:00, the
                    // earliest pickup is 11:00.
                    if (pickupTime.isBefore(now.plusMinutes(60L).toInstant())) {
                        view.showValidationError(16)
                        return false
                    }
                    // The latest allowed pickup is 27 days after the start of tomorrow, so
                    // requested on day D, pickups up to midnight starting day D+28 pass.
                    if (pickupTime.isAfter(startOfTomorrow.atZone(zone).plusDays(27L).toInstant())) {
                        view.showValidationError(6)
                        return false
                    }
                    // A pickup address carrying a flight number property also needs flight info.
                    if (pickup.hasProperty("FLIGHT_NBR") && progress.flightInfo == null) {
                        view.showValidationError(7)
                        return false
                    }
                }
                else -> {
                    // All other car types need at least 30 minutes' notice.
                    if (pickupTime.isBefore(now.plusMinutes(30L).toInstant())) {
                        view.showValidationError(4)
                        return false
                    }
                }
            }
        }
        val fixed = PriceType.Fixed
        if (model.priceType.value == fixed) {
            // A fixed price without a destination fails silently here; onAddressesDone reports
            // that case to the user.
            if (progress.destinationAddress == null) {
                return false
            }
            // A missing fare starts an estimate request and fails this attempt, so the user has to
            // book again once a price exists.
            if (progress.fare == null) {
                updatePriceEstimate()
                return false
            }
            if (progress.fare.token == null) {
                view.showFixedPriceUnavailable(true)
                return false
            }
        }
        val paymentMethod = progress.paymentMethod
        if (paymentMethod == null) {
            view.showValidationError(8)
            return false
        }
        if (paymentMethod is TSABAccount) {
            val referenceRequired = paymentMethod.isReferenceRequired
            if (paymentMethod.isDestinationRequired && progress.destinationAddress == null) {
                view.showValidationError(9)
                return false
            }
            if (referenceRequired) {
                val reference = progress.reference
                // A reference of only spaces counts as missing.
                if (TextUtils.isEmpty((reference ?: "").trim())) {
                    view.showValidationError(10)
                    return false
                }
            }
        }
        if (paymentMethod is PaymentCard) {
            // Cards are accepted only with a fixed price.
            if (model.priceType.value != fixed) {
                view.showValidationError(15)
                return false
            }
            if (paymentMethod.isExpired()) {
                view.showValidationError(13)
                return false
            }
            // A prebook also fails if the card expires by the pickup date, even when it is valid
            // today.
            if (progress.isPrebook) {
                val pickupTime = progress.dateTime
                if (pickupTime != null && paymentMethod.isExpiredOn(pickupTime.toLocalDate())) {
                    view.showValidationError(14)
                    return false
                }
            }
        }
        return true
    }

    private fun confirmAndStartBooking(booking: Booking) {
        // Tied to onDetachDisposer, so the confirmation survives onStop but is dropped when the
        // view detaches.
        model.confirmAndSaveBooking(booking)
            .subscribe({ confirmed ->
                performedBooking = confirmed
                onBookingSuccess(confirmed)
            }, { onBookingError(it) })
            .addTo(onDetachDisposer)
    }

    /**
     * userInitiated is true only when the latest move started from a gesture. Camera target and
     * zoom are recorded on every idle. A lookup position is emitted only when lookup is not
     * paused, the move was a gesture or forced, and no suggestion is set.
     */
    private fun observeCamera(userInitiated: AtomicBoolean, emitter: FlowableEmitter<Optional>) {
        wrappedMap?.setOnCameraMoveStartedListener { reason ->
            userInitiated.set(reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE)
            if (userInitiated.get() && mapGestureMode == 1) {
                onUserMovedMap()
            }
        }
        wrappedMap?.setOnCameraIdleListener {
            lastCameraTarget = wrappedMap?.cameraPosition?.target
            lastCameraZoom = wrappedMap?.cameraPosition?.zoom ?: DEFAULT_ZOOM
            if (!isAddressLookupPaused && (userInitiated.get() || forceAddressLookup) && mapAddressSuggestion == null) {
                emitter.onNext(Optional.of(wrappedMap?.cameraPosition))
                forceAddressLookup = false
            }
        }
        // Cancelling the subscription removes both listeners, so a disposed pipeline no longer
        // receives camera events.
        emitter.setCancellable {
            wrappedMap?.setOnCameraMoveStartedListener(null)
            wrappedMap?.setOnCameraIdleListener(null)
        }
    }

    private fun fetchPaymentMethods() {
        val user = currentUser ?: return
        // Guests have no stored payment methods, so nothing is fetched for them.
        if (isStarted && !user.isGuest) {
            model.fetchPaymentMethods(user)
                .subscribe({ }, { Logger.appLogger.error(it) })
                .addTo(onStopDisposer)
        }
    }

    private fun fetchServiceMessages() {
        // The fetched list is cached before re-rendering, so bottomCardType sees the messages
        // through serviceMessagesAt.
        model.getStatusMessages()
            .subscribe({ messages ->
                serviceMessages = messages
                view.showBottomCard(bottomCardType())
            }, { Logger.appLogger.error(it) })
            .addTo(onStopDisposer)
    }

    private fun noDirectBookMessage(): String? {
        // Non-null only when the pickup address carries a NO_DIRECT_BOOK property with a message;
        // isDirectBookingAllowed treats any such message as a block.
        return model.getOriginAddress()?.findProperty("NO_DIRECT_BOOK")?.message
    }

    private fun setupMostRecentDoneBooking() {
        // Each emission wraps the latest done booking, or empty; the cache feeds
        // shouldAskForFeedback.
        model.observeCompletedBookings()
            .subscribe({ booking ->
                Logger.appLogger.debug("On most recent done booking loaded [${booking.value}]")
                lastDoneBooking = booking.value as Booking?
                view.showBottomCard(bottomCardType())
            }, { Logger.appLogger.error(it) })
            .addTo(onStopDisposer)
    }

    private fun carTypes(): List<CarType> {
        // Estimates are always requested for these four car types together, so switching car type
        // can reuse the same estimate.
        return listOf(CarType.Taxi, CarType.Large, CarType.StationWagon, CarType.Business)
    }

    override fun moveToLocation(location: Location, lookupAddress: Boolean) {
        // The view is told only when the animation finishes; a cancelled animation sends nothing.
        animateToLocation(location, lookupAddress, object : GoogleMap.CancelableCallback {
            override fun onCancel() {}

            override fun onFinish() {
                view.onCameraAnimationFinished(lookupAddress)
            }
        })
    }

    override fun getMostRecentDoneBooking(): Booking? = lastDoneBooking

    override fun onPaymentComplete() {
        Logger.appLogger.debug("Payment complete")
        // Without a booking to confirm, completion is treated as a failed payment.
        if (getCurrentBooking() != null) {
            confirmAndStartBooking(getCurrentBooking()!!)
        } else {
            onPaymentFailed()
        }
    }

    override fun changeState(newState: MapStateController.Step, animate: Boolean) {
        // pendingState exposes the target step while the transition runs. The old step's lookup is
        // stopped before onStateChanged starts the new one. currentState still holds the old step
        // during onStateChanged.
        attachedScope.launch {
            pendingState = newState
            stopAddressLookupIfMapState(currentState)
            // Returning to the initial pickup search discards the current booking and prepares a
            // new one.
            if (newState == MapStateController.Step.MAP_SEARCH_PICKUP_INITIAL) {
                resetBookingState()
            }
            view.showBottomCard(bottomCardType())
            view.showState(newState, animate)
            onStateChanged(newState, true)
            currentState = newState
            pendingState = null
        }
    }

    override fun moveCameraToLocation(location: Location) {
        if (wrappedMap == null) return
        val latLng = LatLng(location.latitude, location.longitude)
        // Zooms in to at least 16 but never zooms out: at zoom 12 the camera goes to 16, at zoom
        // 18 it stays at 18.
        val zoom = max(wrappedMap!!.cameraPosition.zoom, 16.0f)
        view.moveCamera(latLng, zoom)
        view.updatePinLocation(latLng.toPosition().toLocation())
    }

    /**
     * Only with both addresses set. A request still searching is left running; otherwise it is
     * disposed. The model shows the estimate only for fixed prices, and unknown for meter prices.
     */
    fun updatePriceEstimate() {
        if (model.getOriginAddress() != null && model.getDestinationAddress() != null) {
            val estimate = model.getPriceEstimate()
            val isSearching = estimate.status == PriceEstimate.EstimateStatus.Searching
            if (!isSearching) {
                disposePriceEstimate()
            }
            val price = estimate.getPrice(model.carType.value)
            if (model.priceType.value == PriceType.Fixed) {
                model.setPriceEstimate(estimate)
            } else {
                model.setPriceEstimate(PriceEstimate.unknown)
            }
            // When the estimate has no price for the chosen car type and nothing is searching, a
            // new request is made. For example, a Business choice with only Taxi priced triggers a
            // fetch.
            if (price == null && !isSearching) {
                fetchPriceEstimate(false)
            }
        } else {
            disposePriceEstimate()
            model.setPriceEstimate(PriceEstimate.unknown)
        }
    }

    /**
     * Returns whether a wait was actually cancelled.
     */
    override fun cancelWaitingForLocation(): Boolean {
        if (isWaitingForLocation) {
            isWaitingForLocation = false
            view.hideLocationLoading()
            return true
        }
        return false
    }

    fun isDirectBookingAllowed(): Boolean = noDirectBookMessage() == null

    override fun areNotificationsEnabled(context: Context): Boolean {
        val manager = NotificationManagerCompat.from(context)
        if (manager.areNotificationsEnabled()) {
            val channel = manager.getNotificationChannel("se.belberex.CHANNEL_ID")
            // Notifications count as enabled when the app allows them and the channel is missing
            // or not set to IMPORTANCE_NONE; a missing channel counts as enabled.
            if (channel == null || channel.importance != NotificationManager.IMPORTANCE_NONE) {
                return true
            }
        }
        return false
    }

    fun getPendingState(): MapStateController.Step? = pendingState

    /**
     * After validation, limits come first, then passenger details. checkDistance and checkOngoing
     * gate the two warnings, which callers can skip by passing false after the user confirms.
     */
    override fun book(checkDistance: Boolean, checkOngoing: Boolean) {
        val progress = model.getBookingInProgress()
        if (!validate(progress)) return
        if (!progress.isPrebook && ongoingBookingsCount >= 5) {
            view.showLimitReached(11, 5)
        } else if (progress.isPrebook && unfinishedBookingsCount - ongoingBookingsCount >= 10) {
            view.showLimitReached(12, 10)
        } else if (!hasPassengerDetails()) {
            view.showPassengerDetailsMissing()
        } else {
            val pickup = progress.pickupAddress
            val location = lastLocation
            // An immediate booking whose pickup is more than 500 m from the last accurate location
            // asks the user to confirm.
            if (pickup != null && checkDistance && location != null && !progress.isPrebook &&
                with(AddressUtils) { pickup.distanceTo(location) } > 500.0f
            ) {
                view.confirmPickupDistance(pickup)
            } else if (checkOngoing && ongoingBookingsCount > 0 && !progress.isPrebook) {
                view.showOngoingBookingsWarning()
            } else {
                val validUntil = progress.fare?.validUntil
                // An expired fare is not sent. The previous price is kept, the estimate cleared
                // and refetched with retry. The fetch then either reports a price increase or
                // calls confirmBooking, which runs book again with both checks.
                if (validUntil != null && validUntil.isBefore(Instant.now().atZone(stockholmZone).toInstant())) {
                    previousPrice = progress.fare
                    view.showBookingLoading()
                    model.clearPriceEstimate()
                    fetchPriceEstimate(true)
                    return
                }
                sendBookingRequest()
            }
        }
    }

    override fun updateBooking(booking: Booking) {
        // The view's updating indicator is cleared only after the model has applied the booking.
        startedScope.launch {
            model.applyBookingToState(booking, currentUser)
            view.setBookingUpdating(false)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the map stops camera methods from touching a map that belongs to a destroyed
        // view.
        wrappedMap = null
    }

    override fun onStart() {
        super.onStart()
        setupOngoingBookingsCount()
        setupUnfinishedBookingsCount()
        observeDefaultPaymentMethod()
        observeCurrentUser()
        setupMostRecentDoneBooking()
        observeActiveBookings()
        fetchServiceMessages()
        // Example: stopped at lastActive and restarted 61 minutes later, the booking screen is
        // closed and the rest of onStart is skipped. The subscriptions above are still made.
        val expiry = lastActive?.plus(60L, java.time.temporal.ChronoUnit.MINUTES)
        if (expiry != null && expiry.isBefore(Instant.now())) {
            view.exitBooking(false)
            return
        }
        onStateChanged(currentState, false)
        // Car type and price type changes each recompute the estimate for as long as the presenter
        // is started.
        startedScope.launch {
            model.carType.collect { updatePriceEstimate() }
        }
        startedScope.launch {
            model.priceType.collect { updatePriceEstimate() }
        }
        startedScope.launch {
            model.collectPriceTypes()
        }
        startedScope.launch {
            // collectLatest keeps only the newest dismissed id and re-renders the card, so a
            // dismissal hides feedback at once.
            userPreferencesRepository.dismissedBooking.map { it.lastDismissedBooking }.collectLatest { id ->
                lastDismissedBookingId = id
                view.showBottomCard(bottomCardType())
            }
        }
    }

    override fun onPaymentMethodSelected(method: PaymentMethod?) {
        model.setCurrentPaymentMethod(currentUser, method)
        model.setPaymentMethod(method)
        // Records whether the method was picked while signed out.
        paymentMethodSetWithoutUser = currentUser == null
    }

    override fun onStop() {
        super.onStop()
        disposeBookingSubscription()
        disposePaymentMethodSubscription()
        // The user subscription is disposed here because it lives outside onStopDisposer.
        userDisposable = DisposableHelper.disposeSafely(userDisposable)
        disposeAddressLookup()
        disposePriceEstimate()
        disposePending()
        // Clears the paused flag so the lookup can restart cleanly on the next onStart.
        stopAddressLookupIfMapState(currentState)
        lastActive = Instant.now()
    }

    override fun onMyLocationClicked() {
        // Without permission the request is only remembered; onLocationPermissionGranted replays
        // it.
        if (!hasLocationPermission()) {
            isWaitingForLocation = true
            return
        }
        if (!isStarted) return
        clearCameraTarget()
        val location = lastLocation
        // With no fix yet, the view shows loading and the next accurate onLocationChanged centres
        // the map.
        if (location != null) {
            centerOnLocation(location)
        } else {
            isWaitingForLocation = true
            view.showLocationLoading()
        }
    }

    override fun getCurrentBooking(): Booking? = performedBooking

    /**
     * The persisted path runs in a coroutine, so the model's value may change after this method
     * returns. The non-persisted path sets it at once.
     */
    override fun setPriceType(priceType: PriceType, persist: Boolean) {
        if (persist) {
            startedScope.launch {
                model.setPriceTypeAndSave(priceType)
            }
        } else {
            model.setPriceType(priceType)
        }
        // Cards are valid only with fixed prices, so switching to Meter replaces a card with
        // PayInCar.
        if (priceType == PriceType.Meter) {
            val method = model.getPaymentMethod()
            if (method != null && method.isCard()) {
                model.setPaymentMethod(PayInCar)
            }
        }
    }

    override fun setCurrentBooking(booking: Booking) {
        performedBooking = booking
    }

    /**
     * The target step of a running transition wins over the settled one.
     */
    override fun getDisplayedState(): MapStateController.Step = getPendingState() ?: getCurrentState()

    override fun onMapLoaded() {}

    /**
     * Any running request is disposed first. Nothing is requested for meter prices or when an
     * address is missing.
     */
    fun fetchPriceEstimate(retryBooking: Boolean) {
        disposePriceEstimate()
        if (model.getOriginAddress() != null && model.getDestinationAddress() != null &&
            model.priceType.value != PriceType.Meter
        ) {
            priceEstimateDisposable = model.requestPriceEstimates(carTypes())
                .subscribe({ _ ->
                    if (getCurrentBooking() == null) {
                        val estimate = model.getPriceEstimate()
                        val price = estimate.getPrice(model.carType.value)
                        if (model.priceType.value == PriceType.Fixed) {
                            model.setPriceEstimate(estimate)
                        }
                        if (retryBooking) {
                            val previous = previousPrice
                            // The increase dialog shows only when the new total is strictly
                            // higher. With 300 before and 320 now it is shown; with 300 both
                            // times, or no new price, booking continues.
                            if (previous != null && price != null && !(price.total <= previous.total)) {
                                view.showPriceIncreased(price)
                            } else {
                                confirmBooking()
                            }
                            previousPrice = null
                        }
                    }
                }, { error ->
                    view.showPriceEstimateError(error, model.isPrebook())
                    // A failed refetch during booking also fails the booking, which hides the
                    // loading indicator shown by book.
                    if (retryBooking) {
                        onBookingError(error)
                    }
                })
        }
    }

    suspend fun dismissFeedback() {
        // Without a done booking, -1 is stored, which matches no jobId.
        userPreferencesRepository.updateLastDismissedBooking(getMostRecentDoneBooking()?.jobId ?: -1L)
    }

    override fun onLocationPermissionGranted() {
        setHasLocationPermission(true)
        // Replays a my-location tap made before permission, but only in a map search step.
        if (currentState.isMapSearch() && isWaitingForLocation) {
            onMyLocationClicked()
        }
    }

    override fun getPickup(): Address? = model.getOriginAddress()

    override fun onPaymentFailed() {
        Logger.appLogger.warn("Payment failed")
        onBookingError(PaymentFailedUnknownException)
    }

    /**
     * Setting either address re-derives the price type and then the estimate.
     */
    override fun setDestination(address: Address?) {
        model.setDestinationAddress(address)
        updatePriceTypeForAddresses()
        updatePriceEstimate()
    }

    override fun animateMapToLatLng(
        latLng: LatLng,
        zoom: Float,
        lookupAddress: Boolean,
        callback: GoogleMap.CancelableCallback?
    ) {
        Logger.appLogger.debug("animateMapToLatLng")
        // Nothing happens without a map, so forceAddressLookup is not left set for an animation
        // that never runs.
        if (wrappedMap == null) return
        forceAddressLookup = lookupAddress
        view.animateCamera(latLng, zoom, true, callback)
        view.updatePinLocation(latLng.toPosition().toLocation())
    }

    override fun setPickup(address: Address?) {
        model.setOriginAddress(address)
        updatePriceTypeForAddresses()
        updatePriceEstimate()
    }

    override fun getDestination(): Address? = model.getDestinationAddress()

    override fun setMapAddressSuggestion(address: Address?) {
        // A suggestion already fixes the address, so any wait for a location fix is ended.
        mapAddressSuggestion = address
        cancelWaitingForLocation()
    }

    /**
     * Order is pickup, stops, destination; a missing pickup or destination is left out instead of
     * appearing as null.
     */
    override fun getAllAddresses(): List<Address> {
        val pickup = model.getOriginAddress()?.let { listOf(it) } ?: emptyList()
        val withStops = pickup + model.getIntermediateAddresses()
        val destination = model.getDestinationAddress()?.let { listOf(it) } ?: emptyList()
        return withStops + destination
    }

    fun setHasLocationPermission(granted: Boolean) {
        isLocationPermissionGranted = granted
    }

    fun setPrebook(prebook: Boolean) {
        model.setPrebook(prebook)
        updatePriceEstimate()
    }

    override fun getCurrentState(): MapStateController.Step = currentState

    /**
     * First item is the origin, last is the destination, the ones between are stops. A one-item
     * list makes it both origin and destination. An empty list throws NoSuchElementException from
     * first().
     */
    override fun setAddresses(addresses: List<Address>) {
        model.setOriginAddress(addresses.first())
        model.setIntermediateAddresses(addresses.drop(1).dropLast(1))
        model.setDestinationAddress(addresses.last())
    }

    override fun hasLocationPermission(): Boolean = isLocationPermissionGranted

    override fun confirmBooking() {
        // Runs book with both the distance and the ongoing-bookings checks.
        book(true, true)
    }

    override fun onMapReady(wrappedMap: WrappedMap) {
        this.wrappedMap = wrappedMap
        // The view gets the map even outside map search steps, but the lookup and camera
        // positioning below run only in them.
        view.setupMap(wrappedMap.googleMap, isAddressLookupPaused)
        if (!currentState.isMapSearch()) return
        startAddressLookup()
        // Camera placement priority: the suggestion's position, else the last camera target and
        // zoom, else the default centre at zoom 12 with an automatic my-location request.
        val suggestion = mapAddressSuggestion
        if (suggestion != null) {
            val location = suggestion.position?.toLocation()
            if (location != null) {
                moveCameraToLocation(location)
            }
        } else {
            val target = lastCameraTarget
            if (target != null) {
                view.moveCamera(target, lastCameraZoom)
            } else {
                view.moveCamera(LocationUtils.STOCKHOLM_CENTER, DEFAULT_ZOOM)
                onMyLocationClicked()
            }
        }
    }

    override fun closeBooking() {
        view.exitBooking(false)
    }

    override fun setMapGestureMode(mode: Int) {
        mapGestureMode = mode
    }

    override fun onLocationChanged(location: Location) {
        // Inaccurate fixes are dropped entirely, and lastLocation keeps the previous one.
        if (LocationUtils.isAccurate(location)) {
            lastLocation = location
            if (currentState.isMapSearch() && isWaitingForLocation) {
                clearCameraTarget()
                centerOnLocation(location)
            }
        }
    }

    override fun getActiveBookings(): List<Booking> = activeBookings

    override fun animateToLocation(location: Location, lookupAddress: Boolean, callback: GoogleMap.CancelableCallback?) {
        if (wrappedMap == null) return
        val latLng = LatLng(location.latitude, location.longitude)
        // Uses the same minimum zoom of 16 as moveCameraToLocation, but animates.
        animateMapToLatLng(latLng, max(wrappedMap!!.cameraPosition.zoom, 16.0f), lookupAddress, callback)
    }

    override fun isQuickBookAvailable(): Boolean {
        val state = getDisplayedState()
        // Quick booking needs a plain Taxi with no extras, the options overview or confirm step,
        // no NO_DIRECT_BOOK block, and on the confirm step an immediate booking.
        if (model.carType.value == CarType.Taxi && model.getExtras().isEmpty()) {
            val confirmState = MapStateController.Step.CONFIRM_BOOKING_DETAILS
            if ((state != confirmState || !model.isPrebook()) &&
                (state == MapStateController.Step.BOOKING_OPTIONS_OVERVIEW || state == confirmState) &&
                isDirectBookingAllowed()
            ) {
                return true
            }
        }
        return false
    }

    override fun getServiceMessage(): String {
        return serviceMessagesAt(Instant.now())
    }

    override fun isFixedPriceRoute(): Boolean {
        return model.priceType.value == PriceType.Fixed && model.getDestinationAddress() != null
    }

    override fun onAddressesDone() {
        // Same order as validate for pickup and equality, then the direct booking block, then a
        // destination for fixed prices, before the options appear.
        val pickup = model.getOriginAddress()
        val destination = model.getDestinationAddress()
        if (pickup == null) {
            view.showPickupMissing()
            return
        }
        if (pickup == destination) {
            view.showValidationError(2)
            return
        }
        if (!isDirectBookingAllowed()) {
            view.showNoDirectBooking(noDirectBookMessage())
            return
        }
        if (model.priceType.value == PriceType.Fixed && destination == null) {
            view.showDestinationRequired(false)
            return
        }
        updatePriceEstimate()
        view.showBookingOptions()
    }

    override fun onBookNow() {
        // Re-applies the current price type after turning prebook off, so a Meter type still swaps
        // a card for PayInCar.
        setPrebook(false)
        startedScope.launch {
            setPriceType(model.priceType.first(), false)
        }
    }

    override fun dismissServiceMessage() {
        // The flag is kept in SavedState, so the message stays hidden after recreation.
        hasDismissedServiceMessage = true
        view.showBottomCard(bottomCardType())
    }

    companion object {
        /**
         * Zoom used for the default position and whenever no zoom was saved.
         */
        private const val DEFAULT_ZOOM = 12.0f
    }

    /**
     * Mirrors the presenter fields written in onCreateState. The camera fields are nullable
     * because the map may be detached when state is saved.
     */
    @Parcelize
    data class SavedState(
        val currentState: MapStateController.Step?,
        val performedBooking: Booking?,
        val currentUser: User?,
        val defaultPaymentMethod: PaymentMethod?,
        val mapAddressSuggestion: Address?,
        val hasStartedAddressSelection: Boolean,
        val lastActive: Instant?,
        val lastCameraTarget: LatLng?,
        val lastCameraZoom: Float?,
        val hasShownSkaneDialog: Boolean,
        val hasDismissedServiceMessage: Boolean
    ) : Parcelable
}
