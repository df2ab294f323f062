/*
 * Runs the map step of booking. The fragment passes view events to a BookingMapPresenter: the
 * confirm button, the address text, the bottom card, back and map touches. It also implements
 * BookingMapView so the presenter can move the camera, show addresses, spinners and messages, and
 * open the options sheet. The map lives in a LocationMapFragment child in mapContainer, reached
 * through mapChild, so every map call does nothing while that child is absent. presenter and
 * userDataRepository must be set before onViewCreated, which makes this fragment the presenter's
 * callback, restores its state and asks for the map. The presenter's current Step decides what the
 * confirm button and the overlays do.
 */
package se.belberex.bookingmap

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.fragment.app.commitNow
import androidx.lifecycle.lifecycleScope
import address.search.AddressSearchFragment
import app.booking.ui2.BookingHostFragment
import app.booking.ui2.LocationMapFragment
import app.booking.ui2.showPriceTypePicker
import app.booking4.UserDataRepository
import app.booking6.BookingMapPresenter
import app.booking6.BookingMapView
import app.booking6.MapCameraController
import app.di2.toPosition
import app.location.isFineLocationGranted
import app.navigation2.BookingNavigator
import bookingext.displayName
import bottomcard.BottomCardType
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.launch
import se.belberex.R
import se.belberex.bookingmap.MapStateController.Step
import se.belberex.bookingmap.dialogs.NotificationFragment
import se.belberex.bookingmap.mvp.BookingMapPresenterImpl
import se.belberex.bookingmap.options.BookingOptionsFragment
import se.belberex.common.exception.PaymentServiceException
import se.belberex.entity.Address
import se.belberex.entity.Booking
import se.belberex.entity.PaymentCard
import se.belberex.entity.PaymentRedirect
import se.belberex.entity.Price
import se.belberex.rating.FeedbackActivity

/**
 * The map screen of the booking flow, hosted by BookingHostFragment: a map (LocationMapFragment as
 * its child) with a centre pin that picks the pickup and then the destination, the address under
 * the pin, the bottom card and the book button. The presenter drives it through BookingMapView.
 */
class BookingMapFragment : BookingMapFragmentBase(), BookingMapView, BackHandler, BookingOptionsFragment.Callbacks {
    /**
     * Set from outside before the view is created; onViewCreated calls it at once, so an unset
     * presenter throws there.
     */
    lateinit var presenter: BookingMapPresenter
    /**
     * Read and written in lifecycleScope coroutines to decide whether the notification opt-in
     * dialog is offered before a booking is confirmed.
     */
    lateinit var userDataRepository: UserDataRepository
    /**
     * Main-thread handler made in onCreate; onDestroy drops its pending messages and sets it to
     * null, so users must allow for null.
     */
    var handler: Handler? = null

    /**
     * Set by setupMap and cleared in onDestroyView; the camera methods check it and do nothing
     * while there is no map.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Only showMapAddress writes it; onConfirmClicked takes it as the pickup or the destination
     * depending on the step.
     */
    var mapAddress: Address? = null
        private set
    /**
     * Filled in onViewCreated and left nullable, so presenter calls that arrive before a view
     * exists change nothing.
     */
    private var hintText: TextView? = null
    private var addressText: TextView? = null
    private var messageText: TextView? = null
    private var progressBar: ProgressBar? = null
    private var confirmButton: Button? = null
    /**
     * Last type given to showBottomCard; onBottomCardClicked switches on it to pick the card's
     * action, even when the card is hidden for lack of text.
     */
    private var bottomCard = BottomCardType.HIDDEN

    /** The pin over the centre of the map; the booking details fragment moves it with its sheet. */
    var centerPin: View? = null
        private set

    /**
     * Null when the fragment is not added, so the child fragment manager is never touched after
     * detaching; the as? cast also gives null for any other fragment in the container.
     */
    private val mapChild: LocationMapFragment?
        get() = if (isAdded) childFragmentManager.findFragmentById(R.id.mapContainer) as? LocationMapFragment else null

    val mapView: MapView?
        get() = mapChild?.mapView

    /**
     * Registered as a field, so it exists before the fragment is created. RESULT_OK goes to
     * onPaymentComplete; every other code, including a cancel, goes to onPaymentFailed.
     */
    private val paymentRedirect = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) presenter.onPaymentComplete() else presenter.onPaymentFailed()
    }

    class BookingMapException(cause: Throwable) : Exception(cause)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handler = Handler(Looper.getMainLooper())
        /**
         * The opt-in dialog is shown on the child fragment manager, so its answer is heard there.
         * A result without a readable choice is dropped, and the booking then waits for another
         * confirm.
         */
        childFragmentManager.setFragmentResultListener("enable_notifications_request", this) { _, result ->
            val choice = BundleCompat.getParcelable(result, "enable_notifications_key", NotificationFragment.Result::class.java)
            if (choice != null) resumeNotificationCheck(choice.showNotifications, choice.isPrebook)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.booking_map, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        centerPin = view.findViewById(R.id.centerPin)
        hintText = view.findViewById(R.id.hintText)
        addressText = view.findViewById(R.id.addressText)
        messageText = view.findViewById(R.id.messageText)
        progressBar = view.findViewById(R.id.progressBar)
        confirmButton = view.findViewById(R.id.confirmButton)
        confirmButton?.setOnClickListener { onConfirmClicked() }
        messageText?.setOnClickListener { onBottomCardClicked() }
        // The destination search opens only when the step's pickupFlag is exactly false; true or
        // null opens the pickup search.
        addressText?.setOnClickListener {
            presenter.changeState(if (presenter.currentState.pickupFlag == false) Step.ADDRESS_SEARCH_DESTINATION else Step.ADDRESS_SEARCH_PICKUP, true)
        }
        // More stops than pickup and destination: the host's Compose booking flow, over this map.
        view.findViewById<View>(R.id.addStopButton)?.setOnClickListener { (parentFragment as? BookingHostFragment)?.showBookingFlow() }
        // After a restore the child manager already holds the map child, so one is added only when
        // none is found. commitNow makes it available at once for requestMap below.
        if (childFragmentManager.findFragmentById(R.id.mapContainer) == null) {
            childFragmentManager.commitNow { replace(R.id.mapContainer, LocationMapFragment()) }
        }
        presenter.setCallback(this)
        // Gives back what onSaveInstanceState stored under PRESENTER_STATE; without a saved bundle
        // the presenter receives null.
        presenter.restoreState(savedInstanceState?.let { BundleCompat.getParcelable(it, PRESENTER_STATE, Parcelable::class.java) })
        // A view made again without saved state (back from a booking's details) finds the presenter's booking reset:
        // the flow starts over at the pin, where the map's camera comes back with the address under it.
        if (savedInstanceState == null && presenter.currentState != Step.MAP_SEARCH_PICKUP_INITIAL) {
            presenter.changeState(Step.MAP_SEARCH_PICKUP_INITIAL, false)
        }
        // Shows the last resolved address as soon as the view is made again, before any new lookup
        // answers.
        addressText?.text = mapAddress?.displayName
        // Once the map is ready, the presenter receives it wrapped in a MapCameraController.
        requestMap({ map -> presenter.onMapReady(MapCameraController(map)) }, true)
    }

    override fun onStart() {
        super.onStart()
        presenter.start()
        // Checked on every start, so permission granted while the screen was away is picked up;
        // without fine location nothing is sent.
        if (requireContext().isFineLocationGranted()) presenter.onLocationPermissionGranted()
    }

    override fun onStop() {
        // The presenter stops before the superclass does, the mirror of onStart, where it starts
        // after it.
        presenter.stop()
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved only while a view exists; a fragment without one saves no presenter state, and
        // restoreState then receives null.
        if (view != null) outState.putParcelable(PRESENTER_STATE, presenter.saveState())
    }

    override fun onDestroyView() {
        // The map and the pin belong to the view being destroyed, so their references go. The
        // other view fields stay until the next onViewCreated replaces them.
        presenter.pause()
        googleMap = null
        centerPin = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Drops every pending callback and message, so none runs after the fragment is destroyed.
        handler?.removeCallbacksAndMessages(null)
        handler = null
        super.onDestroy()
    }

    /**
     * This and the next two methods go through mapChild and do nothing while the map child is
     * absent.
     */
    fun resetMap() {
        mapChild?.clearMap()
    }

    fun requestMap(callback: OnMapReadyCallback, isMap: Boolean) {
        mapChild?.requestMap(callback, isMap)
    }

    fun setLocationFollowing(following: Boolean) {
        mapChild?.setLocationFollowing(following)
    }

    fun onLocationChanged(location: Location) {
        // The map child moves its location marker first, then the presenter gets the same
        // location.
        mapChild?.onLocationChanged(location)
        presenter.onLocationChanged(location)
    }

    /** Moves the map's bottom edge with the booking sheet. */
    fun setSheetTranslation(translation: Float) {
        // Map and pin both rise by half the sheet's offset, keeping the pin over the centre of the
        // map still visible: a sheet raised by 400 px lifts both by 200 px.
        mapView?.translationY = -translation / 2
        centerPin?.translationY = -translation / 2
    }

    /** Opens a booking again in the flow: its addresses, ready to book. */
    fun openBookingForEdit(booking: Booking, editingReturnTrip: Boolean) {
        // A return trip swaps the ends, so the booking's destination becomes the pickup and its
        // pickup the destination.
        val pickup = if (editingReturnTrip) booking.destinationAddress else booking.pickupAddress
        val destination = if (editingReturnTrip) booking.pickupAddress else booking.destinationAddress
        presenter.setPickup(pickup)
        // With no destination, setDestination is skipped, but onAddressesDone still runs and
        // leaves the address steps.
        if (destination != null) presenter.setDestination(destination)
        presenter.onAddressesDone()
    }

    /** Continues a booking after the notification opt-in dialog; [show] is whether to ask again. */
    fun resumeNotificationCheck(show: Boolean, prebook: Boolean) {
        // The choice is stored before confirming, in the same coroutine. When show is false,
        // onConfirmClicked later finds the flag off and books directly.
        lifecycleScope.launch {
            userDataRepository.setShowNotificationDialog(show)
            presenter.confirmBooking()
        }
    }

    override fun editPickup() = presenter.changeState(Step.MAP_SEARCH_PICKUP, true)

    override fun editDestination() = presenter.changeState(Step.MAP_SEARCH_DESTINATION, true)

    override fun confirmBooking() = onConfirmClicked()

    /**
     * Paying online is paying by card before the booking is placed (the presenter prepays a card booking through
     * the card provider); with no card chosen, the payment screen opens to choose one.
     */
    override fun requestBookingWithPayment() {
        // With no host, or a payment that is not a PaymentCard, the picker opens on whatever
        // fragment is in sheetContainer; if that is empty, nothing happens.
        if ((parentFragment as? BookingHostFragment)?.bookingState?.payment?.value is PaymentCard) onConfirmClicked()
        else childFragmentManager.findFragmentById(R.id.sheetContainer)?.showPriceTypePicker()
    }

    private fun onConfirmClicked() {
        // On a pickup step the pin's address becomes the pickup and the flow moves to the
        // destination pin; with no address a message shows and the step stays. On a destination
        // step the addresses end. On any later step the booking is confirmed.
        when (presenter.currentState) {
            Step.MAP_SEARCH_PICKUP_INITIAL, Step.MAP_SEARCH_PICKUP, Step.ADDRESS_SEARCH_PICKUP -> {
                val address = mapAddress ?: return showPickupMissing()
                presenter.setPickup(address)
                presenter.changeState(Step.MAP_SEARCH_DESTINATION, true)
            }
            Step.MAP_SEARCH_DESTINATION, Step.ADDRESS_SEARCH_DESTINATION -> {
                // A missing pin address is allowed here; onAddressesDone runs whether or not a
                // destination was set.
                mapAddress?.let { presenter.setDestination(it) }
                presenter.onAddressesDone()
            }
            else -> lifecycleScope.launch {
                val prebook = presenter.currentBooking?.isPrebook ?: false
                // The dialog appears only when notifications are off and the stored flag still
                // asks for it. Its answer returns through the listener set in onCreate, which
                // calls resumeNotificationCheck.
                if (!presenter.areNotificationsEnabled(requireContext()) && userDataRepository.getShowNotificationDialog()) {
                    NotificationFragment.createWithPrebook(prebook).show(childFragmentManager, "NotificationFragment")
                } else {
                    presenter.confirmBooking()
                }
            }
        }
    }

    /**
     * On any step but the initial pin, back returns to that pin and consumes the press; on the
     * initial pin it returns false, so the press is handled elsewhere.
     */
    override fun canGoBack(): Boolean {
        if (presenter.currentState == Step.MAP_SEARCH_PICKUP_INITIAL) return false
        presenter.changeState(Step.MAP_SEARCH_PICKUP_INITIAL, true)
        return true
    }

    override fun setupMap(googleMap: GoogleMap, addressLookupPaused: Boolean) {
        this.googleMap = googleMap
        googleMap.uiSettings.isMyLocationButtonEnabled = false
        // The overlay over the map hands its touches to the map through the gesture handler, which tells the
        // presenter whether the user scrolls or zooms.
        val mapView = mapChild?.mapView ?: return
        // Each setupMap installs a new touch handler on the overlay; without a map view the
        // overlay keeps its old listener.
        view?.findViewById<View>(R.id.mapTouchOverlay)?.setOnTouchListener(MapTouchHandler(mapView).apply {
            setMap(googleMap)
            setListener(object : MapTouchHandler.ModeChangeListener {
                override fun onModeChanged(mode: Int) = presenter.setMapGestureMode(mode)
            })
        })
    }

    override fun showState(step: Step, animate: Boolean) {
        val pickup = step.pickupFlag
        // The pin shows only on map-search steps, as the destination marker only when pickupFlag
        // is false. The hint reads pickup, destination, or book when pickupFlag is null.
        centerPin?.isVisible = step.isMapSearch
        centerPin?.let {
            (it as? android.widget.ImageView)?.setImageResource(
                if (pickup == false) R.drawable.map_marker_destination else R.drawable.map_marker_pickup
            )
        }
        hintText?.setText(
            when (pickup) {
                true -> R.string.pickup
                false -> R.string.destination
                null -> R.string.book
            }
        )
        // Map-search steps hide the options sheet, leaving the map and pin free to move.
        if (step.isMapSearch) childFragmentManager.findFragmentById(R.id.sheetContainer)?.let { childFragmentManager.commit { hide(it) } }
        // The address search list covers the map on its two steps and answers through showSearchStep.
        val search = childFragmentManager.findFragmentById(R.id.searchContainer) as? AddressSearchFragment
        if (step == Step.ADDRESS_SEARCH_PICKUP || step == Step.ADDRESS_SEARCH_DESTINATION) {
            // The search list is added on first use and shown again later; commitNow lets the
            // lookup below find it at once, which the non-null cast depends on.
            if (search == null) childFragmentManager.commitNow { add(R.id.searchContainer, AddressSearchFragment()) }
            else if (search.isHidden) childFragmentManager.commitNow { show(search) }
            val searchPresenter = (childFragmentManager.findFragmentById(R.id.searchContainer) as AddressSearchFragment).presenter
            // Its suggestions are those near the pickup, or near the pin before there is one.
            searchPresenter.setPickupAddress(presenter.pickup)
            searchPresenter.setCurrentPosition(presenter.pickup?.position ?: googleMap?.cameraPosition?.target?.toPosition())
            searchPresenter.transitionTo(step, false, animate)
        } else if (search != null && !search.isHidden) {
            // Other steps hide a visible search list rather than remove it, so next time it is
            // only shown again.
            childFragmentManager.commit { hide(search) }
        }
    }

    /** The search's next step: a chosen destination ends the address steps. */
    fun showSearchStep(step: Step, animate: Boolean) {
        if (step == Step.ADDRESS_SELECTED) presenter.onAddressesDone() else presenter.changeState(step, animate)
    }

    override fun moveCamera(target: LatLng, zoom: Float) {
        googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(target, zoom))
    }

    /**
     * Without animation the camera jumps and onFinish runs at once, so callers get the same
     * completion either way. With no map nothing moves and the callback is never called.
     */
    override fun animateCamera(target: LatLng, zoom: Float, animate: Boolean, callback: GoogleMap.CancelableCallback?) {
        val map = googleMap ?: return
        val update = CameraUpdateFactory.newLatLngZoom(target, zoom)
        if (animate) {
            map.animateCamera(update, callback)
        } else {
            map.moveCamera(update)
            callback?.onFinish()
        }
    }

    override fun onCameraAnimationFinished(lookupAddress: Boolean) {
        // When no address lookup follows the move, the spinner is hidden here; otherwise
        // showMapAddress or showAddressLookupError hides it.
        if (!lookupAddress) hideLocationLoading()
    }

    override fun updatePinLocation(location: Location) {
        mapChild?.onLocationChanged(location)
    }

    override fun onMapDragged() {
        // Only the text is cleared; mapAddress keeps the old address until the next lookup
        // answers.
        addressText?.text = null
    }

    override fun onAddressLookupStarted(location: Location) {
        progressBar?.isVisible = true
    }

    override fun showMapAddress(address: Address?) {
        // A null address is stored and passed to the host as well, so confirming a pickup then
        // shows the missing-pickup message.
        mapAddress = address
        progressBar?.isVisible = false
        addressText?.text = address?.displayName
        (parentFragment as? BookingHostFragment)?.onMapAddress(address)
    }

    override fun showAddressLookupError(error: Throwable) {
        progressBar?.isVisible = false
        showMessage(R.string.generic_error_message_address_search)
    }

    override fun showLocationLoading() {
        progressBar?.isVisible = true
    }

    override fun hideLocationLoading() {
        progressBar?.isVisible = false
    }

    override fun showMyLocationActive() {
        setLocationFollowing(true)
    }

    override fun showBottomCard(type: BottomCardType) {
        // Both active-booking types share the tab label, the service message comes from the
        // presenter, and feedback shows only while a finished booking exists. A null or empty text
        // hides the card, though bottomCard still records the type.
        val text = when (type) {
            BottomCardType.ACTIVE_BOOKING, BottomCardType.MULTIPLE_BOOKINGS -> getString(R.string.activeBookingsTab)
            BottomCardType.SERVICE_MESSAGE -> presenter.serviceMessage
            BottomCardType.FEEDBACK -> presenter.mostRecentDoneBooking?.let { getString(R.string.booking_finished) }
            BottomCardType.HIDDEN -> null
        }
        bottomCard = type
        messageText?.text = text
        messageText?.isVisible = !text.isNullOrEmpty()
    }

    /** The bottom card's action: the active booking opens, the service message goes away, the finished trip is rated. */
    private fun onBottomCardClicked() {
        when (bottomCard) {
            // Only the first active booking opens, also when there are several; with none, nothing
            // happens.
            BottomCardType.ACTIVE_BOOKING, BottomCardType.MULTIPLE_BOOKINGS ->
                presenter.activeBookings.firstOrNull()?.let { booking -> activity?.let { BookingNavigator.from(it)?.openBookingDetails(booking) } }
            BottomCardType.SERVICE_MESSAGE -> presenter.dismissServiceMessage()
            BottomCardType.FEEDBACK -> presenter.mostRecentDoneBooking?.let { booking ->
                startActivity(FeedbackActivity.createIntent(requireContext(), booking))
                // The rating screen starts first; the feedback card is then dismissed in a
                // coroutine, and only when the presenter is a BookingMapPresenterImpl.
                lifecycleScope.launch { (presenter as? BookingMapPresenterImpl)?.dismissFeedback() }
            }
            BottomCardType.HIDDEN -> {}
        }
    }

    /**
     * This screen shows neither value, so both calls have no effect.
     */
    override fun setHasActiveBookings(hasActiveBookings: Boolean) {}

    override fun setUserName(name: String) {}

    /**
     * The options step is set first; the sheet is then added on first use, or shown again after
     * showState hid it.
     */
    override fun showBookingOptions() {
        presenter.changeState(Step.BOOKING_OPTIONS_OVERVIEW, true)
        val options = childFragmentManager.findFragmentById(R.id.sheetContainer)
        childFragmentManager.commit { if (options == null) add(R.id.sheetContainer, BookingOptionsFragment()) else show(options) }
    }

    override fun showPickupMissing() {
        showMessage(R.string.error_no_pickup_address)
    }

    override fun showDestinationRequired(required: Boolean) {
        // true gives the account's destination-required message; false gives the fixed-price
        // missing-destination message.
        showMessage(if (required) R.string.account_destination_required else R.string.fixed_price_destination_missing)
    }

    override fun showNoDirectBooking(message: String?) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    /** The presenter's validation codes (BookingMapPresenterImpl.validate): the message each one means. */
    override fun showValidationError(error: Int) {
        // Codes 5, 11, 12 and any code not listed here fall back to the generic validation
        // message.
        when (error) {
            1 -> showPickupMissing()
            2 -> showMessage(R.string.multistop_error_same_origin_destination)
            3 -> showMessage(R.string.error_no_pickup_time_for_prebook)
            4 -> showMessage(R.string.error_pickup_time_too_close)
            6 -> showMessage(R.string.error_pickup_time_too_late)
            7 -> showMessage(R.string.error_flight_number_required)
            8 -> showMessage(R.string.error_no_payment_selected)
            9 -> showDestinationRequired(true)
            10 -> showMessage(R.string.error_reference_required)
            // The expired-card message is formatted with the payment's display name from the host;
            // without a context nothing shows, and without a host or payment the name is null.
            13 -> context?.let { showMessage(R.string.payment_card_expired, (parentFragment as? BookingHostFragment)?.bookingState?.payment?.value?.displayName(it)) }
            14 -> showMessage(R.string.dialog_expired_card_prebook_message)
            15 -> showMessage(R.string.error_card_payment_no_fixed_price)
            16 -> showMessage(R.string.error_pickup_time_too_close_business)
            else -> showMessage(R.string.validationErrorMessage)
        }
    }

    override fun showFixedPriceUnavailable(unavailable: Boolean) {
        if (unavailable) showMessage(R.string.fixed_price_missing_dialog_message)
    }

    override fun showPriceIncreased(price: Price) {
        showMessage(R.string.fixed_price_missing_dialog_message)
    }

    override fun showPriceEstimateError(error: Throwable?, prebook: Boolean) {
        showMessage(R.string.body_prices_error)
    }

    override fun showLimitReached(error: Int, limit: Int) {
        // Code 11 is the ongoing-bookings limit and any other code the prebook limit; limit is
        // formatted into either message.
        showMessage(if (error == 11) R.string.error_ongoing_limit else R.string.error_prebook_limit, limit)
    }

    override fun showPassengerDetailsMissing() {
        showMessage(R.string.error_passenger_details_missing)
    }

    override fun confirmPickupDistance(pickup: Address) {
        // Neither warning asks the user: both answer at once by calling book again, differing only
        // in the second flag.
        presenter.book(false, true)
    }

    override fun showOngoingBookingsWarning() {
        presenter.book(false, false)
    }

    override fun showBookingLoading() {
        // Loading disables the confirm button and shows the spinner; setBookingUpdating changes
        // only the button.
        confirmButton?.isEnabled = false
        progressBar?.isVisible = true
    }

    override fun hideBookingLoading() {
        confirmButton?.isEnabled = true
        progressBar?.isVisible = false
    }

    override fun setBookingUpdating(updating: Boolean) {
        confirmButton?.isEnabled = !updating
    }

    override fun onBookingConfirmed(booking: Booking) {
        activity?.let { BookingNavigator.from(it)?.openBookingDetails(booking) }
    }

    override fun showBookingUpdate(booking: Booking) {}

    override fun showBookingFailed(booking: Booking, error: Throwable?) {
        // A PaymentServiceException shows the payment-failed text; any other error, or none, shows
        // the generic booking error.
        showMessage(if (error is PaymentServiceException) R.string.payment_failed_label else R.string.error_booking)
    }

    override fun openPaymentRedirect(redirect: PaymentRedirect) {
        // PaymentRedirectActivity answers RESULT_OK once the payment page reports success.
        paymentRedirect.launch(
            Intent().setClassName(requireContext(), "se.belberex.payment.PaymentRedirectActivity")
                .putExtra("EXTRA_REDIRECTION", redirect)
        )
    }

    override fun exitBooking(finished: Boolean) {
        // finished is not read; leaving the booking returns to the initial pin without animation
        // in every case.
        presenter.changeState(Step.MAP_SEARCH_PICKUP_INITIAL, false)
    }

    private fun showMessage(text: Int, vararg formatArgs: Any?) {
        // Toasts only while a context exists, so calls after detaching are dropped; formatArgs
        // fill the resource string.
        context?.let { Toast.makeText(it, it.getString(text, *formatArgs), Toast.LENGTH_LONG).show() }
    }

    companion object {
        /**
         * Bundle key that onSaveInstanceState writes and onViewCreated reads.
         */
        private const val PRESENTER_STATE = "se.belberex.BOOKING_MAP_PRESENTER"
    }
}
