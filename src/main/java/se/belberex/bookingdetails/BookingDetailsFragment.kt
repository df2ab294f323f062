/*
 * Shows one booking's details in a bottom sheet over a shared map and keeps both in step with a
 * presenter. onCreate restores presenter and camera state and gives the presenter the booking from
 * the arguments. onViewCreated wires the sheet and buttons and renders that booking through
 * onBookingDataUpdated, which the presenter calls again on each change. The map arrives later
 * through onMapReady, which draws stops and route curves and frames the camera; moveCamera, the
 * inset listeners and the peek-height logic share the padding fields so the camera frames what the
 * sheet leaves visible. Cancelling runs through a confirmation dialog, a loading dialog and the
 * sendingRequest flag until the presenter reports an error or navigates back.
 */
package se.belberex.bookingdetails

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.booking.ui.CalendarExporter
import adapter.StopsAdapter
import analytics.Analytics
import analytics.AnalyticsEvent
import bookingext.canBeRated
import util2.firstPropertyValue
import bookingext.isPrepaid
import util2.stopAddresses
import app.booking.cancel.ConfirmCancellationFragment
import se.belberex.databinding.FragmentBookingDetailsBinding
import common.MessageDialogBuilder
import app.formatting.OptionFormatter
import app.formatting.PaymentFormatter
import bookingext.displayName
import feature.FeatureMatcher
import viewinsets.doOnApplyWindowInsets
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.location.LocationHelper
import app.location.LocationLifecycleObserver
import logging.Logger
import booking.BookingViewModel
import se.belberex.bookingmap.BookingMapFragment
import app.booking6.MapCameraController
import booking.status.BookingStatus
import booking.status.BookingStatus2
import booking.status.PriceType
import booking.status.OrderStatus
import bookingext.isPaymentFailure
import app.navigation2.BookingNavigator
import app.bookingdetails.BookingDetailsEvents
import app.bookingdetails.BookingDetailsView
import app.mapping.getPriceType
import app.taxi.StatusTextMapper
import app.taxi.CrashReporter
import se.belberex.R
import se.belberex.activities.AbstractBookingActivity
import se.belberex.activities.BelbeRexActivity
import se.belberex.entity.Booking
import se.belberex.entity.Extra
import se.belberex.entity.VehicleLocation
import se.belberex.rating.FeedbackActivity
import datetime.formatDateTimeMedium
import datetime.formatHourMinute
import units.dp
import app.di2.ConnectivityReceiver as ConnectivityBroadcastReceiver
import androidx.core.view.doOnLayout
import androidx.core.view.doOnNextLayout
import app.di2.drawCurvedRoute
import app.di2.formatEtaTime
import app.di2.formatPrice
import app.di2.PdfOpener
import app.di2.getPriceTypeLabel
import app.di2.formatPhoneNumber
import app.di2.showFragmentOnce
import app.di2.toLatLng
import java.io.IOException
import javax.inject.Inject
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import viewinsets.InitialPadding

/**
 * Acts as the presenter's view through BookingDetailsEvents, and also as the map-ready callback,
 * the email dialog's listener and the location host; presenter.setCallback(this) in onCreate wires
 * the first.
 */
class BookingDetailsFragment :
    BookingDetailsFragmentBase(),
    BookingDetailsEvents,
    OnMapReadyCallback,
    SendConfirmationEmailFragment.EmailSubmitListener,
    LocationHelper.LocationHost {

    private lateinit var binding: FragmentBookingDetailsBinding
    private lateinit var helper: CalendarExporter
    /**
     * Started from onCreate through addLifecycleObserver; its helper is what getLocationProvider
     * returns.
     */
    private val locationProvider = LocationLifecycleObserver()
    /**
     * Registered in onResume and unregistered in onPause; its isConnected decides the offline
     * texts and whether a cancel request is sent.
     */
    private val connectivityReceiver = ConnectivityReceiver()

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var featureMatcher: FeatureMatcher

    @Inject
    lateinit var bookingManager: BookingViewModel

    @Inject
    lateinit var presenter: BookingDetailsView

    /**
     * Read from the arguments in onCreate; onViewCreated throws if it or its booking is missing.
     */
    private var parameter: BookingDetailsParameter? = null
    /**
     * Exists only between onResume and onPause, so haptic taps scheduled while paused are dropped
     * and pending ones are removed on pause.
     */
    private var handler: Handler? = null
    private var loadingDialog: AlertDialog? = null
    /**
     * True from the moment a cancellation is sent until showBookingError or navigateBack clears
     * it; while true the loading dialog is kept up and the cancel dialog is closed on each update.
     */
    private var sendingRequest = false

    private var map: GoogleMap? = null
    private var mapOverlay: View? = null
    /**
     * Camera target and zoom restored from saved state; moveCamera uses them once and then resets
     * both.
     */
    private var pendingCameraFocus: LatLng? = null
    private var pendingCameraZoom: Float = 0f

    private var bottomSheet: BottomSheetBehavior<*>? = null
    /**
     * Sizes read from resources in onCreate; onSlide interpolates between each expanded and
     * collapsed pair.
     */
    private var expandedSheetHeight: Int = 0
    private var collapsedSheetHeight: Int = 0
    private var expandedBottomPadding: Int = 0
    private var collapsedBottomPadding: Int = 0
    /**
     * Top system-window inset, set by the bottom sheet container's inset listener and used as the
     * map's top padding.
     */
    private var mapTopPadding: Int = 0
    /**
     * Computed by updatePeekHeight; zero means not measured yet, and onStateChanged then skips its
     * recheck.
     */
    private var sheetPeekHeight: Int = 0

    /**
     * Kept so onMapReady can remove the previous markers and route curves before drawing new ones.
     */
    private var pickupMarkers: List<Marker> = emptyList()
    private var routePolygons: List<Polygon> = emptyList()
    /**
     * Car markers keyed by vehicle number, so each vehicle has one marker that is moved rather
     * than added again.
     */
    private val carMarkers = HashMap<String, Marker>()
    /**
     * How many times the car-location-lost error was shown by this instance; sent with each
     * analytics event.
     */
    private var carLocationLostCount = 0

    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        // slideOffset runs from 0 when collapsed to 1 when expanded. With sizes of 96 and 48 px,
        // an offset of 0.5 gives 96 - (96 - 48) × 0.5 = 72 px for both width and height.
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // Shrink the status icon and the header while the sheet is dragged up.
            val iconBackground = binding.bookingHeader.iconBackground
            val iconSize = expandedSheetHeight - (expandedSheetHeight - collapsedSheetHeight) * slideOffset
            val iconParams = iconBackground.layoutParams
            iconParams.height = iconSize.toInt()
            iconParams.width = iconSize.toInt()
            iconBackground.layoutParams = iconParams

            val header = binding.bookingHeader.root
            // Same interpolation for the header height, between the two bottom-padding dimensions.
            val headerHeight = expandedBottomPadding - (expandedBottomPadding - collapsedBottomPadding) * slideOffset
            val headerParams = header.layoutParams
            headerParams.height = headerHeight.toInt()
            header.layoutParams = headerParams

            // The bottom area shows only when the sheet is fully collapsed.
            binding.bookingHeader.bottomArea.isVisible = slideOffset == 0f
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Once a peek height has been computed, coming back to collapsed rechecks it and
            // recomputes when the behaviour's value differs or the behaviour is gone.
            if (newState == STATE_COLLAPSED && sheetPeekHeight != 0) {
                val behavior = this@BookingDetailsFragment.bottomSheet
                if (behavior == null || behavior.peekHeight != sheetPeekHeight) {
                    updatePeekHeight()
                }
            }
            // The close button is hidden while the sheet is fully expanded and shown in every
            // other state.
            binding.closeButton.isGone = newState == STATE_EXPANDED
        }
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts the location observer on this fragment's lifecycle, with this fragment as host,
        // before any other setup.
        addLifecycleObserver(this, lifecycle)
        expandedSheetHeight = resources.getDimensionPixelSize(R.dimen.booking_expanded_header_height)
        collapsedSheetHeight = resources.getDimensionPixelSize(R.dimen.booking_collapsed_header_height)
        expandedBottomPadding = resources.getDimensionPixelSize(R.dimen.details_expanded_bottom_padding)
        collapsedBottomPadding = resources.getDimensionPixelSize(R.dimen.details_collapsed_bottom_padding)
        // Set before restoreState and setBooking, so the presenter already has its view when those
        // run.
        presenter.setCallback(this)
        // Presenter state saved by onSaveInstanceState, or null on a fresh start; the typed
        // getParcelable is used only above API 33.
        presenter.restoreState(
            if (savedInstanceState != null) {
                if (Build.VERSION.SDK_INT > 33) {
                    savedInstanceState.getParcelable("se.belberex.KEY_PRESENTER_STATE", Parcelable::class.java)
                } else {
                    savedInstanceState.getParcelable<Parcelable>("se.belberex.KEY_PRESENTER_STATE")
                }
            } else {
                null
            },
        )
        // The camera position is saved only if the map existed; otherwise the target reads as
        // null, the zoom as 0, and moveCamera chooses its own framing.
        savedInstanceState?.let {
            pendingCameraFocus =
                if (Build.VERSION.SDK_INT > 33) {
                    it.getParcelable("se.belberex.KEY_LAT_LNG", LatLng::class.java)
                } else {
                    it.getParcelable<LatLng>("se.belberex.KEY_LAT_LNG")
                }
            pendingCameraZoom = it.getFloat("se.belberex.KEY_ZOOM")
        }
        // Used by the add-to-calendar button.
        helper = CalendarExporter(requireContext())

        val parameter =
            arguments?.let {
                if (Build.VERSION.SDK_INT > 33) {
                    it.getParcelable("BookingDetailsParameter", BookingDetailsParameter::class.java)
                } else {
                    it.getParcelable<BookingDetailsParameter>("BookingDetailsParameter")
                }
            }
        this.parameter = parameter
        // A missing parameter or booking is not handled here; onViewCreated raises the error.
        parameter?.booking?.let { booking ->
            presenter.setBooking(booking)
        }

        // The cancellation dialog reports confirmation under this request key, and the result
        // starts the cancel request. With this fragment as lifecycle owner, results are delivered
        // only while it is at least started.
        childFragmentManager.setFragmentResultListener(
            "confirm_cancellation_request",
            this,
        ) { _, _ ->
            handleLoadingState()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBookingDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the sheet callback added in onViewCreated, then pauses the presenter.
        bottomSheet?.removeBottomSheetCallback(bottomSheetCallback)
        presenter.pause()
    }

    override fun onLocationChanged(location: Location) {
        // Location updates go to the presenter and, under BelbeRexActivity, also to the map
        // fragment.
        presenter.onLocationChanged(location)
        getMapFragment()?.onLocationChanged(location)
    }

    @Suppress("LongMethod", "MagicNumber")
    override fun onMapReady(map: GoogleMap) {
        // The map can arrive after the view is gone; in that case nothing is stored or drawn.
        if (view == null) return
        this.map = map
        map.mapType = GoogleMap.MAP_TYPE_NORMAL

        val uiSettings = map.uiSettings
        uiSettings.isMyLocationButtonEnabled = false
        uiSettings.isCompassEnabled = false
        uiSettings.isZoomGesturesEnabled = true
        uiSettings.isScrollGesturesEnabled = true
        uiSettings.isIndoorLevelPickerEnabled = false
        uiSettings.isRotateGesturesEnabled = false
        uiSettings.isMapToolbarEnabled = false
        // Follow mode is set now that map is non-null, since canShowRoute requires a map.
        updateMapFocus()

        // Removing the previous markers and curves keeps a repeated onMapReady from drawing
        // duplicates.
        pickupMarkers.forEach { it.remove() }
        routePolygons.forEach { it.remove() }

        val addresses = presenter.getBooking().stopAddresses()
        // Stops without a position are dropped, so the indices below refer to the filtered list.
        val points = addresses.mapNotNull { it.position?.toLatLng() }
        pickupMarkers = points.withIndex().mapNotNull { (index, point) ->
            val stopType =
                when {
                    // A single point becomes the pickup because the first branch wins; with two
                    // points the second is the drop-off.
                    index == 0 -> StopType.Pickup
                    index == points.lastIndex -> StopType.Dropoff
                    else -> StopType.Intermediate
                }
            val icon =
                when (stopType) {
                    StopType.Pickup -> R.drawable.map_marker_pickup
                    StopType.Intermediate -> R.drawable.map_marker_stop
                    StopType.Dropoff -> R.drawable.map_marker_destination
                }
            val anchorX = 0.5f
            // The drop-off icon is anchored at 0.7 of its height, lower than the centred pickup
            // and stop icons.
            val anchorY = if (stopType == StopType.Dropoff) 0.7f else 0.5f

            map.addMarker(
                MarkerOptions()
                    .position(point)
                    .icon(BitmapDescriptorFactory.fromResource(icon))
                    .zIndex(1f)
                    .anchor(anchorX, anchorY),
            )
        }

        // One curve per consecutive pair, so three points give two curves; curves that
        // drawCurvedRoute returns as null are left out.
        routePolygons = points.zipWithNext().mapNotNull { (current, next) ->
            map.drawCurvedRoute(requireContext(), current, next)
        }

        // The centre pin is kept so resetMapPadding can reset its vertical offset.
        mapOverlay = getMapFragment()?.centerPin
        presenter.setMapController(MapCameraController(map))

        // Top padding clears the status bar; the bottom uses the expanded size until
        // updatePeekHeight sets the peek height.
        map.setPadding(0, mapTopPadding, 0, expandedBottomPadding)
        moveCamera(false)
    }

    override fun onPause() {
        super.onPause()
        // Removing all callbacks drops pending haptic taps, and nulling the handler turns later
        // scheduling into a no-op.
        handler?.removeCallbacksAndMessages(null)
        handler = null
        presenter.stop()
        // Pairs with the registration in onResume; unregisterReceiver throws for a receiver that
        // is not registered.
        requireContext().unregisterReceiver(connectivityReceiver)
    }

    override fun onResume() {
        super.onResume()
        analytics.track(AnalyticsEvent.ErrorMessageEvent("Screen: BookingDetails"))
        handler = Handler(Looper.getMainLooper())
        // Any loading dialog from before the pause is dropped; onBookingDataUpdated shows it again
        // while a request is in flight.
        dismissProgressDialog()
        presenter.start()
        // Registered here and unregistered in onPause, so the receiver is active only while
        // resumed.
        requireContext().registerReceiver(connectivityReceiver, ConnectivityBroadcastReceiver.connectivityFilter)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match the ones read in onCreate.
        outState.putParcelable("se.belberex.KEY_PRESENTER_STATE", presenter.saveState())
        map?.let { map ->
            outState.putParcelable("se.belberex.KEY_LAT_LNG", map.cameraPosition.target)
            outState.putFloat("se.belberex.KEY_ZOOM", map.cameraPosition.zoom)
        }
    }

    @Suppress("CyclomaticComplexMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val parameter = parameter
        // Without a booking the screen cannot render, so this throws IllegalStateException.
        val booking = parameter?.booking ?: error("Booking has to be provided!")

        // BottomSheetBehavior.from throws unless the container sits in a CoordinatorLayout with a
        // bottom-sheet behaviour.
        val bottomSheet = BottomSheetBehavior.from(binding.bottomSheetContainer)
        this.bottomSheet = bottomSheet
        bottomSheet.addBottomSheetCallback(bottomSheetCallback)

        setupInsets()

        binding.closeButton.setOnClickListener { onBackClicked() }

        binding.bookingHeader.bottomArea.setOnClickListener {
            expandSheet()
        }

        with(binding.bookingContent) {
            lifecycleScope.launch {
                sendConfirmation.isEnabled = true
            }

            bookSameTrip.setOnClickListener { onBookSameTripClicked() }
            bookReturnTrip.setOnClickListener { onBookReturnTripClicked() }
            sendConfirmation.setOnClickListener { onSendConfirmationClicked() }
            rateTrip.setOnClickListener { onFeedbackClicked() }
            cancelTrip.setOnClickListener { onCancelClicked() }
            // The price-info click is attached only if the booking had a fixed price when the view
            // was created; later updates neither add nor remove it.
            if (booking.getPriceType() == PriceType.Fixed) {
                paymentSection.paymentItem.setOnClickListener { onPriceInfoClicked() }
            }

            // Captures the booking from the arguments, not the presenter's current one.
            addToCalendar.setOnClickListener { onAddToCalendarClicked(booking) }

            val dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
            // The custom divider is used only if the drawable loads; otherwise the default divider
            // stays.
            AppCompatResources.getDrawable(requireContext(), R.drawable.divider)?.let { drawable ->
                dividerItemDecoration.setDrawable(drawable)
            }
            tripSection.stopsList.addItemDecoration(dividerItemDecoration)
        }

        // Requests the map asynchronously; onMapReady finishes the map setup.
        initMap()

        val isNewBooking = parameter.showBookingFinished
        // Only on first creation, so the booking-finished dialog does not come back after a
        // configuration change. The host must extend AbstractBookingActivity or the cast throws;
        // passing true hides the dialog's show-booking button, as the details are already on
        // screen.
        if (savedInstanceState == null && isNewBooking) {
            (requireActivity() as AbstractBookingActivity).showBookingDialog(context, booking, true)
        }
        // Renders the argument booking at once; the presenter later calls this again with fresh
        // data.
        onBookingDataUpdated(booking)
    }

    fun getBookingId(): Long? {
        // Null while the booking has no job id.
        return presenter.getBooking().jobId
    }

    fun getLocationProvider(): LocationHelper {
        return locationProvider.locationHelper
    }

    /**
     * Called from onCreate with this fragment as the host.
     */
    fun addLifecycleObserver(callback: LocationHelper.LocationHost, lifecycle: Lifecycle) {
        locationProvider.start(callback, lifecycle)
    }

    private fun getMapFragment(): BookingMapFragment? {
        // The map lives in BelbeRexActivity. Under any other host this returns null, and map
        // calls are skipped.
        return (activity as? BelbeRexActivity)?.mapFragment
    }

    private fun initMap() {
        // The map is reset and then requested with this fragment as the ready callback.
        getMapFragment()?.let { mapFragment ->
            mapFragment.resetMap()
            mapFragment.requestMap(this, false)
        }
    }

    private fun setupInsets() {
        // Returns the insets unchanged and adjusts no padding.
        binding.bookingHeader.root.doOnApplyWindowInsets { _, insets, _ -> insets }
        // Bottom padding is always the initial padding plus the current inset, so repeated
        // dispatches do not add up: an initial 16 px and a 48 px inset give 64 px.
        binding.scrollView.doOnApplyWindowInsets { v, insets, initialPadding ->
            v.setPadding(
                v.paddingLeft,
                v.paddingTop,
                v.paddingRight,
                initialPadding.bottom + insets.systemWindowInsetBottom,
            )
            insets
        }
        // Top padding keeps the sheet below the status bar in the same way; the inset also becomes
        // the map's top padding, and the camera is framed again to match.
        binding.bottomSheetContainer.doOnApplyWindowInsets { v, insets, initialPadding ->
            v.setPadding(
                v.paddingLeft,
                initialPadding.top + insets.systemWindowInsetTop,
                v.paddingRight,
                v.paddingBottom,
            )
            mapTopPadding = insets.systemWindowInsetTop
            map?.setPadding(0, mapTopPadding, 0, expandedBottomPadding)
            moveCamera(false)
            insets
        }
    }

    private fun updatePeekHeight() {
        // Works only while collapsed; onStateChanged calls it again when the sheet returns to that
        // state.
        if (bottomSheet?.state == STATE_COLLAPSED) {
            // Measured with unspecified size, then the work waits for a layout pass.
            binding.scrollView.measure(0, 0)
            binding.scrollView.doOnLayout {
                // Peek height is the scroll view's top minus 10 dp, so the header and a small
                // margin stay visible: a top of 300 px at density 3 gives 300 - 30 = 270 px.
                sheetPeekHeight = binding.scrollView.top - 10f.dp.toInt()
                // Applied with animation on the next animation frame.
                binding.bottomSheetContainer.postOnAnimation {
                    bottomSheet?.setPeekHeight(sheetPeekHeight, true)
                }
                // The map's bottom padding follows the new peek height.
                resetMapPadding()
            }
        }
    }

    private fun resetMapPadding() {
        map?.apply {
            // Bottom padding equals the peek height, so camera framing centres on the map area
            // above the collapsed sheet.
            setPadding(0, mapTopPadding, 0, sheetPeekHeight)
        }
        mapOverlay?.translationY = 0f
    }

    private fun updateMapFocus() {
        getMapFragment()?.setLocationFollowing(canShowRoute())
    }

    private fun updateLocationUpdates() {
        // Location updates run only while the map exists and the booking is not in a final status.
        if (hasActiveTripOnMap()) {
            getLocationProvider().resumeLocation()
        } else {
            getLocationProvider().stopUpdates()
        }
    }

    private fun canShowRoute(): Boolean {
        // Following needs a map, a non-final booking and the presenter following the user.
        return map != null && !presenter.getBooking().status.isFinal && presenter.isFollowingUser()
    }

    private fun hasActiveTripOnMap(): Boolean {
        return map != null && !presenter.getBooking().status.isFinal
    }

    private fun showMessageDialog(message: String) {
        val dialogView = View.inflate(context, R.layout.dialog_message, null)
        val dialog =
            MaterialAlertDialogBuilder(requireContext())
                .setCancelable(true)
                .setView(dialogView)
                .create()

        (dialogView.findViewById<View>(R.id.message) as TextView).text = message
        // The layout must contain an ok view, or the !! throws.
        dialogView.findViewById<View>(R.id.ok)!!.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    private fun showPriceDialog(booking: Booking) {
        // Shown under the price_dialog tag, which onBookingDataUpdated uses to find and refresh
        // it.
        BookingPriceDetailsFragment
            .newInstance(booking.getPriceType(), booking.price)
            .showFragmentOnce(childFragmentManager, "price_dialog")
    }

    /**
     * Bold white over [start, start + length): for "Car 42 at Main St" and "42", start 4 and
     * length 2 give the span 4 to 6.
     */
    private fun String.highlight(start: Int, length: Int): SpannableString {
        val string = SpannableString(this)
        val end = length + start
        string.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        string.setSpan(ForegroundColorSpan(Color.WHITE), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        return string
    }

    private fun buildPickupSubtitle(taxi: String?, address: String?): CharSequence {
        // Null or "0" counts as no vehicle number and uses the text without it; otherwise the
        // number's first occurrence is highlighted.
        if (taxi != null && taxi != "0") {
            val string = getString(R.string.details_subtitle_at_pickup, taxi, address)
            return string.highlight(string.indexOf(taxi), taxi.length)
        }
        return getString(R.string.details_subtitle_at_pickup_no_number, address)
    }

    private fun buildDispatchedSubtitle(taxi: String?, address: String?): CharSequence {
        // Same rule as buildPickupSubtitle, with the dispatched texts.
        if (taxi != null && taxi != "0") {
            val string = getString(R.string.booking_dispatched_subtitle, taxi, address)
            return string.highlight(string.indexOf(taxi), taxi.length)
        }
        return getString(R.string.booking_dispatched_subtitle_no_number, address)
    }

    fun getSubtitleText(booking: Booking): CharSequence {
        // Ended statuses describe the refund state; Refunded, Queued and Retrying all read as
        // refunded, and any other refund state gets the default cancel text.
        return when (booking.status) {
            BookingStatus.CANCELED,
            BookingStatus.CANCELED_WITH_CONSEQUENCE,
            BookingStatus.ANNULLED,
            BookingStatus.TERMINATED_NO_SHOW,
            BookingStatus.REJECTED,
            BookingStatus.PAYMENT_FAILED,
            BookingStatus.TERMINATED,
            ->
                when (booking.refundStatus) {
                    BookingStatus2.Refunded,
                    BookingStatus2.Queued,
                    BookingStatus2.Retrying,
                    -> getString(R.string.refunded)
                    BookingStatus2.Failed -> getString(R.string.failed)
                    else -> getString(R.string.default_cancel)
                }

            BookingStatus.DONE -> getString(R.string.done)

            BookingStatus.NEW,
            BookingStatus.CONFIRMED_WITH_CHANGES,
            BookingStatus.CONFIRMED,
            ->
                if (booking.isPrebook) {
                    getString(
                        R.string.prebook,
                        booking.dateTime?.formatDateTimeMedium(),
                        booking.dateTime.formatHourMinute(),
                        booking.pickupAddress.displayName,
                    )
                } else {
                    ""
                }

            BookingStatus.DISPATCHED -> {
                buildDispatchedSubtitle(
                    booking.vehicleNumber,
                    booking.pickupAddress.displayName,
                )
            }

            BookingStatus.AT_PICKUP -> {
                buildPickupSubtitle(
                    booking.vehicleNumber,
                    booking.pickupAddress.displayName,
                )
            }

            BookingStatus.IN_CAR ->
                booking.destinationAddress?.let { getString(R.string.in_car, it.streetLine) } ?: ""

            BookingStatus.SEARCHING_FOR_CAR -> getString(R.string.searching)
            else -> ""
        }
    }

    @Suppress("CyclomaticComplexMethod")
    private fun getStatusIconRes(booking: Booking): Int {
        // Used only for non-active bookings. Four cancel-type statuses get the cancelled icon; any
        // status not listed falls to the car-type icon.
        return when (booking.status) {
            BookingStatus.CANCELED,
            BookingStatus.CANCELED_WITH_CONSEQUENCE,
            BookingStatus.ANNULLED,
            BookingStatus.TERMINATED_NO_SHOW,
            -> R.drawable.ic_status_canceled

            BookingStatus.DONE -> R.drawable.ic_status_done

            BookingStatus.NEW,
            BookingStatus.CONFIRMED_WITH_CHANGES,
            BookingStatus.CONFIRMED,
            ->
                if (booking.isPrebook) {
                    R.drawable.ic_status_prebook
                } else {
                    PaymentFormatter.iconRes(booking.carType)
                }

            else -> PaymentFormatter.iconRes(booking.carType)
        }
    }

    fun getStatusLabel(booking: Booking): String {
        val hasEta = booking.eta != null
        return when (booking.status) {
            // Dispatched shows the ETA when one is known; statuses not listed take their label
            // from StatusTextMapper.
            BookingStatus.DISPATCHED ->
                if (hasEta) {
                    getString(R.string.eta, booking.eta?.formatEtaTime())
                } else {
                    getString(R.string.dispatched)
                }
            BookingStatus.AT_PICKUP -> getString(R.string.at_pickup)
            BookingStatus.IN_CAR -> getString(R.string.in_car_status)
            else -> StatusTextMapper.getStatusLabel(requireContext(), booking.status, booking.isPrebook)
        }
    }

    private fun findConfirmationDialog(): SendConfirmationEmailFragment? {
        // The tag matches onSendConfirmationClicked; null when that dialog is not shown.
        return childFragmentManager.findFragmentByTag("send_confirmation_dialog") as SendConfirmationEmailFragment?
    }

    private fun dismissCancelDialog() {
        (childFragmentManager.findFragmentByTag("cancel_dialog") as? DialogFragment)?.dismiss()
    }

    private fun dismissProgressDialog() {
        // Does nothing when no dialog is shown.
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    private fun moveCamera(animate: Boolean) {
        val map = map
        val mapView = getMapFragment()?.mapView
        // newLatLngBounds needs a laid-out map view of non-zero height, so framing is deferred:
        // the attempt is logged, reported, and retried once after the next layout, without
        // animation.
        if (mapView == null || !mapView.isLaidOut || mapView.height == 0) {
            Logger.warn("moveCamera: map is not laid out: $mapView")
            CrashReporter.recordException(RuntimeException("moveCamera: map is not laid out: $mapView"))
            mapView?.doOnNextLayout { moveCamera(false) }
            return
        }
        // Without a map nothing moves; onMapReady and the inset listener call this again.
        if (map == null) return
        val booking = presenter.getBooking()
        val stop = booking.pickupAddress.position?.toLatLng()
        val destinations =
            booking
                .stopAddresses()
                .mapNotNull { it.position?.toLatLng() }

        // Estimate position framed together with the pickup when the presenter can book.
        val firstCar =
            presenter.getEstimateResultState()

        // Order: restored camera (used once), car plus pickup, all stops when at least two have
        // positions, pickup alone at zoom 17, otherwise no move. Example: no saved focus, cannot
        // book, three stops with positions, so the bounds cover all three, padded by map_repeat.
        val cu =
            pendingCameraFocus?.let { target ->
                Logger.debug("restore camera focus")
                CameraUpdateFactory
                    .newLatLngZoom(target, pendingCameraZoom)
                    .also {
                        pendingCameraFocus = null
                        pendingCameraZoom = 0f
                    }
            } ?: if (presenter.canBook() && firstCar != null && stop != null) {
                val bounds =
                    LatLngBounds
                        .builder()
                        .include(firstCar)
                        .include(stop)
                        .build()
                CameraUpdateFactory.newLatLngBounds(bounds, resources.getDimensionPixelSize(R.dimen.map_repeat))
            } else if (destinations.size >= 2) {
                CameraUpdateFactory.newLatLngBounds(
                    LatLngBounds.builder().apply { destinations.forEach { include(it) } }.build(),
                    resources.getDimensionPixelSize(R.dimen.map_repeat),
                )
            } else if (stop != null) {
                CameraUpdateFactory.newLatLngZoom(stop, 17f)
            } else {
                null
            }

        cu?.let {
            if (animate) {
                map?.animateCamera(it)
            } else {
                map?.moveCamera(it)
            }
        }
    }

    override fun showFetchingCarLocation(show: Boolean) {
        // Shares carLocationInfo with showCarLocationLostError; the latest call sets its text and
        // visibility.
        binding.carLocationInfo.apply {
            setText(R.string.fetching_car_location)
            isVisible = show
        }
        if (show) {
            // Showing the message also collapses the sheet.
            bottomSheet?.state = STATE_COLLAPSED
        }
    }

    override fun showBookingError(e: Throwable) {
        // Clears the in-flight flag and re-enables cancel so the user can try again.
        sendingRequest = false
        binding.bookingContent.cancelTrip.isEnabled = true

        // IOException is not sent to crash reporting; other errors are wrapped and reported.
        if (e !is IOException) {
            CrashReporter.recordException(BookingDetailsException(e))
        }

        // A toast appears only while attached and resumed, and its text depends on connectivity.
        if (activity != null && isResumed) {
            val message =
                if (!connectivityReceiver.isConnected()) {
                    getString(R.string.no_connection)
                } else {
                    getString(R.string.error_booking)
                }
            Toast.makeText(requireActivity(), message, Toast.LENGTH_LONG).show()
        }

        dismissProgressDialog()
    }

    override fun showSendConfirmationError(e: Throwable) {
        // The error is shown inside the email dialog, and only if that dialog is still open.
        if (activity != null && isResumed) {
            val message = getString(R.string.general_error_message_confirmation_email)
            findConfirmationDialog()?.showErrorMessage(message)
        }
    }

    private fun handleLoadingState() {
        // Offline while added: the user is told and no request is sent, and the cancel button
        // stays enabled.
        if (!connectivityReceiver.isConnected() && isAdded) {
            Toast.makeText(context, R.string.no_connection, Toast.LENGTH_LONG).show()
            return
        }

        // The button is disabled, the loading dialog shown and the flag set before the request, so
        // onBookingDataUpdated keeps the dialog up while it runs.
        binding.bookingContent.cancelTrip.isEnabled = false
        showLoadingDialog()
        sendingRequest = true
        presenter.cancelBooking()
    }

    private fun showLoadingDialog() {
        loadingDialog =
            loadingDialog ?: MessageDialogBuilder(
                requireContext(),
            ).setMessage(getString(R.string.loading)).show()
    }

    override fun onTrackingCarLocationStarted() {
        Logger.debug("onTrackingCarLocationStarted")
        moveCamera(true)
    }

    override fun onStatusChanged() {
        vibrate()
        // Sends the current booking under this action to local receivers in the same process.
        LocalBroadcastManager
            .getInstance(requireContext())
            .sendBroadcast(
                Intent("se.belberex:BookingDetailsFragment:status_changed")
                    .putExtra("BookingDetailsFragment.BOOKING", presenter.getBooking()),
            )
    }

    private fun scheduleHapticFeedback(delayMillis: Long) {
        // Does nothing while paused, since handler is null then; isAdded is checked when the tap
        // runs, as the fragment may be detached by that time.
        handler?.postDelayed({
            if (isAdded) {
                view?.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
            }
        }, delayMillis)
    }

    @Suppress("MagicNumber")
    private fun vibrate() {
        val vibrator = requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (vibrator.hasVibrator()) {
            // Waveform timings: wait 0 ms, vibrate 100 ms, pause 100 ms, vibrate 150 ms; -1 means
            // no repeat.
            vibrator.vibrate(VibrationEffect.createWaveform(longArrayOf(0L, 100L, 100L, 150L), -1))
        } else {
            // Without a vibrator, five haptic taps at 0, 50, 150, 200 and 250 ms stand in for the
            // pattern.
            scheduleHapticFeedback(0L)
            scheduleHapticFeedback(50L)
            scheduleHapticFeedback(150L)
            scheduleHapticFeedback(200L)
            scheduleHapticFeedback(250L)
        }
    }

    @Suppress("MagicNumber")
    override fun showVehicleLocation(vehicle: VehicleLocation) {
        val marker = carMarkers[vehicle.vehicleNumber]
        // Inactive vehicles are drawn at 60 % opacity.
        val alpha = if (vehicle.isInactive()) 0.6f else 1.0f
        // A new vehicle gets a marker that is remembered; with no map nothing is stored, so a
        // later call tries again.
        if (marker == null) {
            (
                map?.addMarker(
                    MarkerOptions()
                        .position(vehicle.coordinate.toLatLng())
                        .rotation(vehicle.bearing)
                        .alpha(alpha)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_car))
                        .zIndex(1f)
                        .anchor(0.5f, 0.5f),
                )
            )?.let {
                carMarkers[vehicle.vehicleNumber] = it
            }
        } else {
            // A known vehicle's marker is moved, rotated and faded in place.
            marker.run {
                this.alpha = alpha
                position = vehicle.coordinate.toLatLng()
                rotation = vehicle.bearing
            }
        }
    }

    override fun showUserLocation(location: Location) {
        val latLng = LatLng(location.latitude, location.longitude)
        // Pans to the user without changing zoom.
        map?.animateCamera(CameraUpdateFactory.newLatLng(latLng))
    }

    override fun onLocationRequired() {
        // The presenter is told first, then follow mode and location updates, which depend on its
        // state, are refreshed.
        presenter.onLocationPermissionGranted()
        updateMapFocus()
        updateLocationUpdates()
    }

    override val fragment: Fragment
        get() = this

    override fun navigateBack() {
        // Only clears the cancel state and the loading dialog; no back navigation happens here.
        sendingRequest = false
        dismissProgressDialog()
    }

    override fun showFetchReceiptError(error: Throwable) {
        Logger.error(error)
        val message = getString(R.string.general_error_message_fetch_receipt)
        MaterialAlertDialogBuilder(requireActivity())
            .setTitle(null as CharSequence?)
            .setMessage(message)
            .setPositiveButton(R.string.ok, null)
            .show()
    }

    private fun onBackClicked() {
        popBackStack()
    }

    private fun popBackStack() {
        parentFragmentManager.popBackStack()
    }

    private fun expandSheet() {
        // Only a collapsed sheet is expanded; other states are left as they are.
        if (bottomSheet?.state == STATE_COLLAPSED) {
            bottomSheet?.state = STATE_EXPANDED
        }
    }

    @Suppress("LongMethod")
    override fun onBookingDataUpdated(booking: Booking) {
        // Shows the add-to-calendar button only for pre-booked, confirmed trips.
        updateRebookVisibility(booking)

        with(binding.bookingContent) {
            bookingNumber.text = getString(R.string.booking_number, booking.jobId)
            // Hidden while the booking has no job id.
            bookingNumber.isVisible = booking.jobId != null

            passengerSection.passengerName.text = booking.passengerName
            passengerSection.passengerPhone.formatPhoneNumber(booking.passengerPhone)
        }

        updateStopsSection(booking)
        updatePaymentSection(booking)
        updateContentCarType(booking)
        updateRatingSection(booking)
        updateReceiptButton(booking)

        // The status header is updated after the content sections.
        updateStatusSection(booking)

        // The in-flight flag decides the loading dialog, so it stays up after each update while a
        // cancellation runs.
        if (sendingRequest) {
            showLoadingDialog()
        } else {
            dismissProgressDialog()
        }

        // The button follows the status alone; an open cancel dialog is closed when the status no
        // longer allows cancelling or a request is already in flight.
        val canCancel = !sendingRequest && booking.status.isCancelable
        binding.bookingContent.cancelTrip.isVisible = booking.status.isCancelable
        if (!canCancel) {
            dismissCancelDialog()
        }

        updateMapFocus()
        updateLocationUpdates()

        // An open price dialog is refreshed with the new price rather than opened again.
        val priceDialog = childFragmentManager.findFragmentByTag("price_dialog")
        if (priceDialog is BookingPriceDetailsFragment) {
            priceDialog.setupPriceComponents(booking.getPriceType(), booking.price)
        }

        // Runs last because the content set above moves the scroll view that the peek height is
        // measured from.
        updatePeekHeight()
    }

    private fun updateRebookVisibility(booking: Booking) {
        binding.bookingContent.addToCalendar.isVisible =
            booking.isPrebook && booking.status == BookingStatus.CONFIRMED
    }

    private fun updateStopsSection(booking: Booking) {
        with(binding.bookingContent.tripSection) {
            // A new adapter on each update; tapping a stop shows its first property value, if it
            // has one, in a message dialog.
            stopsList.adapter =
                StopsAdapter(booking.stopAddresses()) { address ->
                    address.firstPropertyValue()?.let { showMessageDialog(it) }
                }

            val time = booking.dateTime
            timeItem.title.text = time?.formatDateTimeMedium()
            timeItem.extra.text = time.formatHourMinute()

            val hasFlight = booking.flightInfo != null
            timeItem.label.text = booking.flightInfo?.flightNumber
            timeItem.label.isVisible = hasFlight

            // Pre-booked flights get their own subtitle; otherwise it is pre-booked or pickup-now.
            val subtitleRes =
                when {
                    hasFlight && booking.isPrebook -> R.string.details_prebook_flight
                    booking.isPrebook -> R.string.details_prebook
                    else -> R.string.details_pickup_now
                }
            timeItem.subtitle.setText(subtitleRes)
            timeItem.icon.setImageResource(if (hasFlight) R.drawable.ic_flight else R.drawable.ic_clock)
        }
    }

    private fun updatePaymentSection(booking: Booking) {
        val paymentContainer = binding.bookingContent.paymentSection
        val priceType = booking.getPriceType()
        val method = booking.paymentMethod
        val price = booking.price

        paymentContainer.paymentItem.apply {
            icon.setImageResource(OptionFormatter.iconFor(method))
            title.setText(priceType.getPriceTypeLabel())
            subtitle.text = method.displayName(requireContext())
            // Only fixed prices show an amount and the fixed-price icon.
            if (priceType == PriceType.Fixed) {
                extra.text = formatPrice(price, requireContext())
                extra.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_fixed_price, 0, 0, 0)
            }
            // Ended bookings can show only the payment-failed label; bookings not ended show the
            // prepaid label when the price is fixed and the method prepaid.
            if (booking.status.isEnded) {
                if (isPaymentFailure(booking.refundStatus)) {
                    label.text = getString(R.string.payment_failed_label)
                    label.isVisible = true
                }
            } else if (booking.getPriceType() == PriceType.Fixed && isPrepaid(booking.paymentMethod)) {
                label.text = getString(R.string.payment_prepaid_label)
                label.isVisible = true
            }
        }

        val connection = booking.companyConnection
        // A booking on a company account shows that company.
        if (connection != null) {
            paymentContainer.companyItem.apply {
                icon.setImageResource(R.drawable.ic_company)
                title.text = getString(R.string.payment_company)
                subtitle.text = connection.name
            }
        } else {
            val companyItem = paymentContainer.companyItem
            // Otherwise a coroutine checks whether the user has any company connections: if so,
            // the item advertises them; if not, it is hidden.
            lifecycleScope.launch {
                if (presenter.getUser().companyConnections.isNotEmpty()) {
                    companyItem.icon.setImageResource(R.drawable.ic_work)
                    companyItem.title.text = getString(R.string.payment_company_available)
                } else {
                    paymentContainer.companyItem.isVisible = false
                }
            }
        }

        // The info group appears for fixed prices that have no total yet.
        val showPaymentInfo = booking.getPriceType() == PriceType.Fixed && price?.total == null
        paymentContainer.paymentInfoGroup.isVisible = showPaymentInfo
    }

    private fun updateContentCarType(booking: Booking) {
        with(binding.bookingContent.carTypeSection) {
            val type = booking.carType
            carTypeItem.icon.setImageResource(PaymentFormatter.iconRes(type))
            carTypeItem.title.setText(PaymentFormatter.titleRes(type))
            val subtitle = carTypeItem.subtitle
            subtitle.setText(PaymentFormatter.subtitleRes(type))
            subtitle.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_passengers, 0, 0, 0)

            // Either baby seat extra shows the baby seat row.
            booking.extras.firstOrNull { it == Extra.BabySeat || it == Extra.BabySeat2 }?.let {
                babySeat.isVisible = true
                babySeat.subtitle.isVisible = false
            }

            booking.extras.firstOrNull { it == Extra.ChildSeat1 || it == Extra.ChildSeat2 }?.let { extra ->
                childSeat.isVisible = true
                // ChildSeat1 shows a count of 1, ChildSeat2 a count of 2.
                childSeat.subtitle.text = getString(R.string.child_seat_count, if (extra == Extra.ChildSeat1) 1 else 2)
            }

            animal.isVisible = booking.extras.contains(Extra.Animal)
            animal.subtitle.isVisible = false

            baggage.isVisible = booking.extras.contains(Extra.Baggage)
            baggage.subtitle.isVisible = false

            // A null message leaves the message group as it was; an empty one hides it.
            booking.message?.let { comment ->
                messageText.text = comment
                group.isVisible = comment.isNotEmpty()
            }
        }
    }

    private fun updateRatingSection(booking: Booking) {
        val rating = booking.rating
        with(binding.bookingContent) {
            // An existing rating is shown, with -1 for a missing part, and the rate button is
            // hidden.
            if (rating != null && rating.hasRating()) {
                ratingInformation.root.isVisible = true
                ratingInformation.driverRating.rating = rating.driverRating ?: -1
                ratingInformation.carRating.rating = rating.carRating ?: -1
                rateTrip.isVisible = false
            } else if (canBeRated(booking)) {
                rateTrip.isVisible = true
                ratingInformation.root.isVisible = false
            } else {
                rateTrip.isVisible = false
                ratingInformation.root.isVisible = false
            }
        }
    }

    private fun updateReceiptButton(booking: Booking) {
        val showReceipt = binding.bookingContent.showReceipt
        // The receipt button appears only when the receipt is available; tapping it asks the
        // presenter to fetch it.
        if (booking.receiptStatus == OrderStatus.Available) {
            showReceipt.isVisible = true
            showReceipt.setOnClickListener { presenter.fetchReceipt() }
        } else {
            showReceipt.isVisible = false
        }
    }

    private fun updateStatusSection(booking: Booking) {
        with(binding.bookingHeader) {
            // Active bookings get the active car icon on a background and the active colours;
            // others get the status icon with no background.
            if (booking.status.isActive) {
                statusIcon.setImageResource(payment.PaymentFormatter.activeCarTypeIcon(booking.carType))
                iconBackground.setBackgroundResource(R.drawable.bg_status_icon)
                applyActiveHeaderColors()
            } else {
                statusIcon.setImageResource(getStatusIconRes(booking))
                iconBackground.background = null
                applyInactiveHeaderColors()
            }
            title.text = getStatusLabel(booking)
            subtitle.text = getSubtitleText(booking)
        }
    }

    private fun applyActiveHeaderColors() {
        binding.sheetBackground.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.header_active_background))
        with(binding.bookingHeader) {
            root.background.setTint(ContextCompat.getColor(requireContext(), R.color.header_active_background))
            title.setTextColor(ContextCompat.getColor(requireContext(), R.color.header_active_title))
            expandArrow.setColorFilter(
                ContextCompat.getColor(requireContext(), R.color.header_active_icon),
                PorterDuff.Mode.SRC_IN,
            )
            subtitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.header_active_subtitle))
        }
    }

    private fun applyInactiveHeaderColors() {
        binding.sheetBackground.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.header_inactive_background))
        with(binding.bookingHeader) {
            // The inactive card takes its own colour, while the active header shares the sheet's
            // colour.
            root.background.setTint(ContextCompat.getColor(requireContext(), R.color.header_inactive_card))
            title.setTextColor(ContextCompat.getColor(requireContext(), R.color.header_inactive_title))
            expandArrow.setColorFilter(
                ContextCompat.getColor(requireContext(), R.color.header_inactive_icon),
                PorterDuff.Mode.SRC_IN,
            )
            subtitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.header_inactive_subtitle))
        }
    }

    override fun openLink(uri: Uri) {
        // The download is tracked before the PDF is opened.
        analytics.track(AnalyticsEvent.DownloadReceiptEvent)
        PdfOpener.openPdf(requireContext(), uri)
    }

    override fun onEmailSubmitted(email: String?) {
        // The email must be non-null, or the !! throws.
        presenter.sendConfirmationEmail(email!!)
    }

    override fun onTrackingCarLocationStopped() {
        Logger.debug("onTrackingCarLocationStopped")
        moveCamera(true)
    }

    override fun showConfirmation() {
        findConfirmationDialog()?.showSuccess()
    }

    override fun removeAllCarMarkers() {
        Logger.debug("Remove all car markers")
        // Markers are removed from the map and the cache is cleared, so showVehicleLocation adds
        // fresh ones.
        carMarkers.forEach { (_, marker) -> marker.remove() }
        carMarkers.clear()
    }

    override fun showCarLocationLostError(show: Boolean) {
        if (show) {
            // Counted for this instance only; each showing sends the running count.
            carLocationLostCount++
            analytics.track(AnalyticsEvent.ErrorEvent.ErrorVariantB("carLocationLostErrorCount $carLocationLostCount"))
        }

        binding.carLocationInfo.apply {
            setText(R.string.car_location_lost)
            isVisible = show
        }
    }

    override fun requestUserLocation() {
        getLocationProvider().requestLastLocation { location ->
            if (location != null) {
                showUserLocation(location)
            }
        }
    }

    private fun onBookSameTripClicked() {
        analytics.track(AnalyticsEvent.ErrorMessageEvent("Book same trip"))
        // false rebooks the same trip; the return-trip handler passes true. Not in this fragment's scope: the rebook
        // destroys it.
        BookingNavigator.from(requireActivity())?.rebook(presenter.getBooking(), false)
    }

    private fun onBookReturnTripClicked() {
        analytics.track(AnalyticsEvent.ErrorMessageEvent("Book return trip"))
        // true asks for the return trip.
        BookingNavigator.from(requireActivity())?.rebook(presenter.getBooking(), true)
    }

    private fun onAddToCalendarClicked(booking: Booking) {
        // Uses the booking captured at view creation.
        helper.addEvent(booking)
        analytics.track(AnalyticsEvent.AddToCalendarEvent)
    }

    private fun onSendConfirmationClicked() {
        // Shown under the tag that findConfirmationDialog looks up.
        SendConfirmationEmailFragment().showFragmentOnce(childFragmentManager, "send_confirmation_dialog")
    }

    private fun onFeedbackClicked() {
        activity?.startActivity(FeedbackActivity.createIntent(requireContext(), presenter.getBooking()))
    }

    private fun onCancelClicked() {
        // Shown under the cancel_dialog tag that dismissCancelDialog uses; its result arrives
        // through the listener set in onCreate.
        ConfirmCancellationFragment
            .newInstance(presenter.getBooking())
            .showFragmentOnce(childFragmentManager, "cancel_dialog")
    }

    private fun onPriceInfoClicked() {
        // Uses the presenter's current booking when the coroutine runs.
        lifecycleScope.launch {
            showPriceDialog(presenter.getBooking())
        }
    }

    companion object {
        fun newInstance(parameter: BookingDetailsParameter): BookingDetailsFragment {
            val fragment = BookingDetailsFragment()
            fragment.arguments =
                Bundle().apply {
                    // The key must match the one read in onCreate.
                    putParcelable("BookingDetailsParameter", parameter)
                }
            return fragment
        }
    }

    private inner class ConnectivityReceiver : ConnectivityBroadcastReceiver() {
        override fun onConnectivityChanged(connected: Boolean) {
            // The error banner hides when connected; going offline also collapses the sheet.
            binding.connectivityError.isGone = connected

            if (connected) {
                Logger.debug("Has connectivity")
            } else {
                Logger.debug("No connectivity")
                bottomSheet?.state = STATE_COLLAPSED
            }
        }
    }

    private suspend fun observeBooking() {
        // collectLatest drops the handling of an older result when a newer one arrives. A success
        // shows the price dialog with the refreshed booking; a failure falls back to the
        // presenter's current booking.
        presenter.refreshBooking().collectLatest {
            if (it.isSuccess) {
                showPriceDialog(it.getOrThrow())
            }
            if (it.exceptionOrNull() != null) {
                showPriceDialog(booking = presenter.getBooking())
            }
        }
    }

    /**
     * Failures are only logged; on success the notification tagged notification_status with the
     * job id as its int id is cancelled. jobId must be non-null, and toInt keeps only its low 32
     * bits.
     */
    private fun updateNotificationStatus(booking: Result<Booking>) {

        booking.exceptionOrNull()?.let {
            Logger.d(it)
        }

        booking.onSuccess {
            NotificationManagerCompat.from(requireContext()).cancel("notification_status", it.jobId!!.toInt())
        }
    }

    /**
     * The parameter shadows the binding field.
     */
    private fun hideTripButtons(binding: FragmentBookingDetailsBinding.Content) {
        binding.bookReturnTrip.isGone = true
        binding.bookSameTrip.isGone = true
    }

    private fun openBookingAndClearBackStack() {
        // Opens details for the current booking, then clears the back stack; both steps are
        // skipped when there is no navigator.
        val navigator = BookingNavigator.from(requireActivity())
        navigator?.openBookingDetails(presenter.getBooking())
        navigator?.clearBackStack()
    }
}

// Adds the bottom inset to the view's initial bottom padding.
private object BottomPaddingListener : (View, WindowInsetsCompat, InitialPadding) -> WindowInsetsCompat {
    /**
     * Counts only navigation-bar insets: an initial bottom of 16 px and a 48 px bar give 64 px.
     */
    fun applyBottomPadding(view: View, insets: WindowInsetsCompat, initialPadding: InitialPadding): WindowInsetsCompat {
        view.updatePadding(bottom = initialPadding.bottom + insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
        return insets
    }

    /**
     * Lets the object be passed wherever an insets callback function is expected.
     */
    override fun invoke(view: View, insets: WindowInsetsCompat, initialPadding: InitialPadding): WindowInsetsCompat {
        return applyBottomPadding(view, insets, initialPadding)
    }
}

// Adds the bottom inset to the view's initial bottom padding.
private object BottomPaddingListener2 : (View, WindowInsetsCompat, InitialPadding) -> WindowInsetsCompat {
    /**
     * Same calculation as BottomPaddingListener.
     */
    fun applyBottomPadding(view: View, insets: WindowInsetsCompat, initialPadding: InitialPadding): WindowInsetsCompat {
        view.updatePadding(bottom = initialPadding.bottom + insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
        return insets
    }

    /**
     * Lets the object be used as an insets callback function.
     */
    override fun invoke(view: View, insets: WindowInsetsCompat, initialPadding: InitialPadding): WindowInsetsCompat {
        return applyBottomPadding(view, insets, initialPadding)
    }
}
