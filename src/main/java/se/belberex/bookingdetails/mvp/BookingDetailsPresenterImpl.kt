/*
 * Runs the booking details screen. It holds the current booking and, while the screen is started,
 * follows updates to it from the model. While the booking is DISPATCHED or AT_PICKUP, it streams
 * vehicle positions to the view over a STOMP websocket. onStart loads the booking and calls
 * setupCarTracking, which starts a 10-second retry timer. Each tick of that timer tries to connect
 * when no client exists, and each accepted position pushes back a 30-second handler timeout that
 * marks the car stale. Following the camera depends on location permission and on camera gestures,
 * and that state survives recreation through SavedState. setBooking must run before onStart or any
 * call that reads booking, since booking is lateinit.
 */
package se.belberex.bookingdetails.mvp

import analytics.Analytics
import analytics.AnalyticsEvent
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import booking.status.BookingStatus
import app.bookingdetails.BookingDetailsEvents
import app.bookingdetails.BookingDetailsPresenter
import app.bookingdetails.BookingDetailsView
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import app.di2.toLatLng
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.time.Instant
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import logging.Logger
import app.booking6.MapCameraController
import app.mapping.toVehicleLocation
import app.presenter.Presenter
import app.presenter.ParcelableState
import app.presenter.attachedScope
import app.presenter.installExtension
import app.presenter.startedScope
import se.belberex.bookingdetails.BookingDetailsException
import se.belberex.data.websocket.StompApi
import se.belberex.data.websocket.StompClient
import se.belberex.data.websocket.entity.ApiVehicleLocation
import se.belberex.entity.Booking
import se.belberex.entity.VehicleLocation
import datetime.stockholmZone
import se.belberex.entity.User

/**
 * Takes the model as the source of booking, user, receipt and STOMP data, and also serves as the
 * BookingDetailsView that the screen calls into.
 */
class BookingDetailsPresenterImpl(model: BookingDetailsPresenter) :
    Presenter<BookingDetailsPresenter, BookingDetailsEvents>(model),
    BookingDetailsView {

    /* ---------------------------------------------------------------------- */
    /* Presenter infrastructure                                               */
    /* ---------------------------------------------------------------------- */

    private lateinit var booking: Booking

    /**
     * Must be assigned before any failure path or STOMP callback runs, because those paths report
     * to it without a check.
     */
    lateinit var analytics: Analytics
    /**
     * True while the camera follows the user's location. A camera move of reason 1 or a call to
     * showRoute clears it.
     */
    private var followingCar = false
    /**
     * Remembers a follow request made before permission was granted, so
     * onLocationPermissionGranted can apply it.
     */
    private var pendingFollow = false
    /**
     * Null until setMapController, so registerMapListener does nothing before then.
     */
    private var map: MapCameraController? = null

    /* ---------------------------------------------------------------------- */
    /* Vehicle tracking                                                        */
    /* ---------------------------------------------------------------------- */

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Fires 30 seconds after tracking starts or after the last accepted position, and marks the
     * shown car location as stale.
     */
    private val refreshRunnable = Runnable {
        refreshVehicleTracker()
    }

    /**
     * A non-null value means a connection exists or is starting. startCarTracker uses this to
     * avoid opening a second one.
     */
    private var stompClient: StompClient? = null
    /**
     * Makes launchTrackerUpdates post its first timeout only once, until
     * stopTrackerAndClearPending resets it.
     */
    private var refreshScheduled = false

    /**
     * Null until the first matching message arrives, and the switch from null to a value is what
     * fires onTrackingCarLocationStarted. It can also be set from saved state.
     */
    private var lastVehicleLocation: VehicleLocation? = null
    private var trackingSubscription: Disposable? = null

    /**
     * When true, messages are filtered by vehicle number instead of by booking id, and
     * connectStomp uses the AllVehicles settings.
     */
    private var isAllVehicles = false
    /**
     * Set from the first message seen in all-vehicles mode. After that, only that vehicle's
     * messages are accepted.
     */
    private var vehicleId: String? = null
    private var isTrackingPending = false

    /**
     * Becomes true only through onLocationPermissionGranted, and gates toggleTracking.
     */
    private var isTracking: Boolean = false

    override fun onLocationPermissionGranted() {
        isTracking = true
        // Applies a follow request that was deferred until permission was granted.
        if (pendingFollow) {
            toggleTracking()
        }
    }

    override fun onLocationChanged(location: Location) {
        Logger.appLogger.debug("onLocationChanged, move=%s", followingCar)
        // Location updates reach the view only while following is on.
        if (followingCar) {
            view.showUserLocation(location)
        }
    }

    override fun sendConfirmationEmail(email: String) {
        // The model returns a Result. On failure the error is logged, reported and shown, so the
        // view always gets exactly one outcome.
        attachedScope.launch {
            model.sendConfirmationEmail(booking, email)
                .onSuccess {
                    view.showConfirmation()
                }
                .onFailure { throwable ->
                    Logger.appLogger.error(throwable, "Failed to send confirmation email")
                    analytics.report(BookingDetailsException(throwable))
                    view.showSendConfirmationError(throwable)
                }
        }
    }

    suspend fun getRefundFlow(): Flow<Any?> = model.fetchBooking(booking.jobId)

    /**
     * On success the screen navigates back and all tracking is torn down. When a refund status
     * exists, the refund flow is then collected.
     */
    override fun cancelBooking() {
        attachedScope.launch {
            model.cancelBooking(booking)
                .onSuccess {
                    Logger.appLogger.info("canceled booking: $booking")
                    view.navigateBack()
                    stopTrackerAndClearPending()
                    view.showCarLocationLostError(false)
                    view.removeAllCarMarkers()
                    if (booking.refundStatus != null) {
                        val refundFlow = getRefundFlow()
                        // The empty collector only drives the flow. It suspends this coroutine
                        // until the flow completes or attachedScope is cancelled.
                        refundFlow.collect {}
                    }
                }
                .onFailure(view::showBookingError)
        }
    }

    override fun fetchReceipt() {
        // Throws on the caller's thread before any coroutine starts when the booking has no jobId.
        val jobId = booking.jobId ?: throw IllegalStateException("No booking id found")
        attachedScope.launch {
            model.getReceiptUri(jobId)
                .onSuccess(view::openLink)
                .onFailure(view::showFetchReceiptError)
        }
    }

    /**
     * Returns null until a position has been received or restored.
     */
    override fun getEstimateResultState(): LatLng? = lastVehicleLocation?.coordinate?.toLatLng()

    override fun isFollowingUser(): Boolean = followingCar

    override fun getBooking(): Booking = booking

    override suspend fun getUser(): User = model.getCurrentUser()

    /**
     * While isTracking is false, the request is only remembered in pendingFollow, and onLocationPermissionGranted
     * applies it later.
     */
    fun toggleTracking() {
        if (isTracking) {
            pendingFollow = false
            followingCar = true
            // Asks the view for the user's location. Updates then reach onLocationChanged and are
            // shown while followingCar stays true.
            view.requestUserLocation()
        } else {
            pendingFollow = true
        }
    }

    fun showRoute() {
        // Clearing pendingFollow too stops a later permission grant from turning following back
        // on.
        pendingFollow = false
        followingCar = false
    }

    /* ---------------------------------------------------------------------- */
    /* Map wiring                                                              */
    /* ---------------------------------------------------------------------- */

    override fun setMapController(map: MapCameraController) {
        this.map = map
        // Registered again here because onStart may have run before a map existed.
        registerMapListener()

        // Shows a cached or restored position only while the booking is in an active status.
        if (canBook()) {
            lastVehicleLocation?.let(view::showVehicleLocation)
        }
    }

    override fun setBooking(booking: Booking) {
        this.booking = booking
    }

    override suspend fun refreshBooking() = model.fetchBooking(booking.jobId)

    /* ---------------------------------------------------------------------- */
    /* Lifecycle                                                               */
    /* ---------------------------------------------------------------------- */

    init {
        // Saves the following flags and the last car position under the given key through
        // onCreateState, and restores them through onRestoreState.
        installExtension(
            ParcelableState("se.belberex.utils.SavedState", SavedState::class.java, ::onCreateState, ::onRestoreState),
        )
    }

    override fun onStart() {
        super.onStart()
        // Starts observing the booking before tracking is set up, but the observation is
        // asynchronous. setupCarTracking therefore decides from the status already held in
        // booking.
        loadBooking()
        registerMapListener()
        // Reapplies a restored follow state. Without permission it turns into a pending request
        // instead.
        if (followingCar) toggleTracking()
        setupCarTracking()
    }

    override fun onStop() {
        super.onStop()
        // followingCar is left unchanged, so the next onStart can resume following.
        map?.setOnCameraMoveStartedListener(null)
        stopTrackerAndClearPending()
        clearTrackingPending()
    }

    private fun registerMapListener() {
        map?.setOnCameraMoveStartedListener { reason ->
            if (reason == 1) {
                Logger.appLogger.info("Moved map, stop tracking position")
                showRoute()
            }
        }
    }

    private fun connectStomp(settings: StompClient.Settings) {
        // Stops any previous client first, so at most one connection is active at a time.
        stopStomp()
        stompClient = StompClient(settings).also {
            it.setListener(
                object : StompApi.Callback {
                    private val gson = Gson()

                    override fun onMessage(message: String) {
                        // A malformed message is tracked and dropped without changing any state.
                        val vehicleLocation = try {
                            val apiVehicleLocation =
                                gson.fromJson(message, ApiVehicleLocation::class.java)
                            apiVehicleLocation.toVehicleLocation()
                        } catch (ex: JsonSyntaxException) {
                            analytics.track(AnalyticsEvent.ExceptionEvent(ex))
                            return
                        }

                        if (isAllVehicles) {
                            if (vehicleId == null) {
                                vehicleId = vehicleLocation.vehicleNumber
                            }

                            if (vehicleLocation.vehicleNumber != vehicleId) {
                                return
                            }
                        } else {
                            // Outside all-vehicles mode, positions for other bookings are ignored.
                            if (vehicleLocation.bookingId != booking.jobId) return
                        }

                        if (lastVehicleLocation == null) {
                            // first car location received
                            lastVehicleLocation = vehicleLocation
                            view.onTrackingCarLocationStarted()
                        }
                        lastVehicleLocation = vehicleLocation
                        // Each accepted message moves the staleness timeout 30 seconds ahead and
                        // hides the lost-location error.
                        resetRefreshTimer()
                        view.showVehicleLocation(vehicleLocation)
                    }

                    override fun onError(error: String) {
                        analytics.track(AnalyticsEvent.ErrorEvent.StompClientError("StompClientError, error message: $error"))
                        // Refreshes the session in the background. Dropping the client lets the
                        // next retry tick reconnect, since startCarTracker only connects when
                        // stompClient is null.
                        startedScope.launch {
                            model.refreshStompSession()
                        }
                        stopStomp()
                    }

                    override fun onWebSocketSetupComplete() {
                        // Only Production settings subscribe on the server side. requireNotNull
                        // throws if the booking has no jobId.
                        if (settings is StompClient.Settings.Production) {
                            val jobId = requireNotNull(booking.jobId)
                            val subscriptionName = it.subscriptionName
                            startedScope.launch {
                                model.subscribeCarLocation(subscriptionName, jobId)
                                    .onSuccess {
                                        Logger.appLogger.info("Successfully subscribed to car location stream")
                                    }
                                    .onFailure { throwable ->
                                        Logger.appLogger.error(throwable, "Error when subscribing to car location stream")
                                        // A failed subscription drops the client so the retry
                                        // timer can reconnect.
                                        stopStomp()
                                    }
                            }
                        }
                    }

                    override fun onDisconnect() {
                        stopStomp()
                    }
                },
            )
        }
        // Started only after the listener is set, so no callback is missed.
        stompClient?.start()
    }

    /* ---------------------------------------------------------------------- */
    /* Saved-state support                                                     */
    /* ---------------------------------------------------------------------- */

    private fun onCreateState(): SavedState = SavedState(
        isTrackingPosition = followingCar,
        isPendingTrackingPosition = pendingFollow,
        currentCarLocation = lastVehicleLocation
    )

    private fun onRestoreState(savedState: SavedState?) {
        // Null on first creation, in which case the fields keep their defaults.
        savedState?.let {
            followingCar = it.isTrackingPosition
            pendingFollow = it.isPendingTrackingPosition
            lastVehicleLocation = it.currentCarLocation
        }
    }

    private fun setupCarTracking() {
        // An active booking starts the retry timer and the initial timeout. Any other status tears
        // down the connection and timers and clears the car markers.
        if (canBook()) {
            Logger.appLogger.info("setup car tracking")
            markTrackingPending()
            startTrackingRetryTimer()
            launchTrackerUpdates()
        } else {
            Logger.appLogger.info("cleanup car tracking, booking status: ${booking.status}")
            clearTrackingPending()
            stopTrackerAndClearPending()
            view.showCarLocationLostError(false)
            view.removeAllCarMarkers()
        }
    }

    private fun onBookingStatusChanged(status: BookingStatus) {
        Logger.appLogger.info("onBookingStatusChanged: $status")
        view.onStatusChanged()
        // Also runs for ETA changes. This is harmless because the timer, the connection and the
        // initial timeout are each guarded against starting twice.
        setupCarTracking()
        if (status.isFinished) {
            attachedScope.launch {
                view.onTrackingCarLocationStopped()
            }
        }
    }

    private fun startTrackingRetryTimer() {
        // Stops repeated onStart calls from stacking timers. The subscription is cleared only by
        // stopTrackerAndClearPending.
        if (trackingSubscription == null) {
            // startWithItem emits a tick right away, then the timer emits after 10 seconds and
            // completes. repeatUntil resubscribes while canBook stays true, giving ticks at 0, 10,
            // 20 seconds and so on, and the chain ends at the first completion after the booking
            // leaves an active status.
            trackingSubscription = Observable.timer(
                10,
                TimeUnit.SECONDS,
            )
                .repeatUntil { !canBook() }
                .startWithItem(0L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Used only in the log line, formatted in the Stockholm zone.
                    val localTime =
                        DateTimeFormatter.ofPattern("HH:mm:ss", Locale.getDefault())
                            .format(Instant.now().atZone(stockholmZone))
                    Logger.appLogger.info("Check if we should reconnect, $localTime")
                    startCarTracker()
                }, Logger.appLogger::logError)
        }
    }

    private fun startCarTracker() {
        // A tick does nothing while a client exists or while the booking is inactive.
        if (canBook() && stompClient == null) {
            Logger.appLogger.info("connect to car tracker")
            if (isAllVehicles) {
                connectStomp(StompClient.Settings.AllVehicles)
            } else {
                startedScope.launch {
                    model.getStompHost()
                        .onSuccess { stompHost ->
                            val stompToken = model.getStompToken()

                            // The token is read only after the host lookup succeeds. A failed
                            // lookup is only logged, and the next tick tries again.
                            connectStomp(
                                StompClient.Settings.Production(
                                    stompToken,
                                    stompHost,
                                    model.getBookingId(),
                                ),
                            )
                        }
                        .onFailure(Logger.appLogger::logError)
                }
            }
        }
    }

    private fun stopTrackerAndClearPending() {
        // Full teardown: the retry timer, every pending handler callback and the client.
        // refreshScheduled is reset so that a later setup posts a fresh initial timeout.
        trackingSubscription?.dispose()
        trackingSubscription = null
        handler.removeCallbacksAndMessages(null)
        stompClient?.stop()
        stompClient = null
        refreshScheduled = false
    }

    private fun stopStomp() {
        // Drops only the client. The retry timer keeps running and reconnects on its next tick.
        stompClient?.stop()
        stompClient = null
    }

    private fun resetRefreshTimer() {
        view.showCarLocationLostError(false)
        val handler = handler
        // Removing the callback before posting keeps only one timeout pending. For example,
        // messages at 0 s and 20 s mean the car is marked stale at 50 s, unless the booking is no
        // longer active, in which case nothing is posted.
        handler.removeCallbacks(refreshRunnable)
        if (canBook()) {
            handler.postDelayed(
                refreshRunnable,
                30_000,
            )
        }
    }
    private fun launchTrackerUpdates() {
        if (!refreshScheduled) {
            refreshScheduled = true
            // Shows a fetching indicator, and posts a timeout so the lost-location state appears
            // even if no message ever arrives.
            view.showFetchingCarLocation(true)
            handler.postDelayed(
                refreshRunnable,
                30_000,
            )
        }
    }

    private fun markTrackingPending() {
        if (!isTrackingPending) {
            isTrackingPending = true
        }
    }

    private fun clearTrackingPending() {
        if (isTrackingPending) {
            isTrackingPending = false
        }
    }

    private fun refreshVehicleTracker() {
        // Changes the held location in place to inactive and shows it again. The error appears
        // only if the booking is still active.
        lastVehicleLocation?.setInactive(true)
        lastVehicleLocation?.let(view::showVehicleLocation)
        val active = canBook()
        view.showCarLocationLostError(active)
    }

    /**
     * True only for DISPATCHED and AT_PICKUP. Both tracking and the display of cached positions
     * depend on this.
     */
    override fun canBook(): Boolean = isActiveStatus(booking.status)

    private fun isActiveStatus(status: BookingStatus) = when (status) {
        BookingStatus.DISPATCHED -> true
        BookingStatus.AT_PICKUP -> true
        else -> false
    }

    private fun loadBooking() {
        val jobId = booking.jobId

        if (jobId != null) {
            startedScope.launch {
                // collectLatest cancels handling of an older result when a newer one arrives.
                // Collection stops with startedScope.
                model.observeBooking(jobId).collectLatest { result ->
                    result.onSuccess { freshBooking ->
                        val previousBooking = booking
                        booking = freshBooking
                        view.onBookingDataUpdated(freshBooking)

                        // NO_STATUS never counts as a change. For example, DISPATCHED followed by
                        // NO_STATUS triggers nothing.
                        val hasBookingStatusChanged = freshBooking.status != BookingStatus.NO_STATUS && freshBooking.status != previousBooking.status
                        // Only counts while DISPATCHED. For example, an ETA that moves from 5 to 4
                        // while dispatched re-runs onBookingStatusChanged.
                        val hasEtaChanged = freshBooking.status == BookingStatus.DISPATCHED && freshBooking.eta != previousBooking.eta

                        if (hasBookingStatusChanged || hasEtaChanged) {
                            onBookingStatusChanged(freshBooking.status)
                        }
                    }.onFailure { throwable ->
                        Logger.appLogger.error(throwable, "Error getting booking")
                        analytics.report(BookingDetailsException(throwable))
                    }
                }
            }
        } else {
            // With no jobId, the booking is never observed and the problem is only logged and
            // reported.
            Logger.appLogger.warn("Booking jobId was null")
            analytics.report(BookingDetailsException(NullPointerException("jobId was null")))
        }
    }

    @Parcelize
    data class SavedState(
        val isTrackingPosition: Boolean,
        val isPendingTrackingPosition: Boolean,
        val currentCarLocation: VehicleLocation?
    ) : Parcelable
}
