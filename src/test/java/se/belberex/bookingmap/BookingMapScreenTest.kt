package se.belberex.bookingmap

import address.search.AddressSearchFragment
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import android.app.NotificationManager
import android.content.DialogInterface
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.core.view.isVisible
import app.booking5.BookingState
import booking.status.AccountStatus
import booking.status.PriceType
import java.time.LocalDate
import org.robolectric.shadows.ShadowToast
import se.belberex.bookingmap.dialogs.NotificationFragment
import se.belberex.entity.Extra
import se.belberex.entity.PaymentCard
import selectpayment.SelectPaymentFragment
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.booking4.AddressRepository
import app.booking4.BookingRepository
import app.booking4.UserAccountService
import app.booking4.UserDataRepository
import databinding.FragmentBookingOptionsBinding
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.belberex.R
import se.belberex.graph
import se.belberex.signUpOnGraph
import se.belberex.activities.BelbeRexActivity
import se.belberex.bookingmap.MapStateController.Step
import se.belberex.entity.Booking
import se.belberex.stubs.server.StubServer

/** The map screen in the main activity under the real Application and graph, signed in on the stub server. */
@RunWith(RobolectricTestRunner::class)
class BookingMapScreenTest {
    private val server = StubServer.start(0)

    @get:Rule
    val compose = createEmptyComposeRule()
    private var userId = 0L

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("belberex.local.baseUrl")
    }

    private fun settle(times: Int = 40) = repeat(times) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }

    /** Signs a new user in through the graph's own activation, then opens the main screen. */
    private fun mainScreen(): BelbeRexActivity {
        userId = signUpOnGraph(server, "+46735550303", "Ada", "Lund").userId
        runBlocking { graph<UserDataRepository>("userDataRepository").completeOnboarding() }
        return Robolectric.buildActivity(BelbeRexActivity::class.java).setup().get().also { settle() }
    }

    /** Pickup and destination as a rebooking sets them (openBookingForEdit): the options sheet opens. */
    private fun chooseAddresses(map: BookingMapFragment) {
        val addresses = graph<AddressRepository>("addressRepository")
        runBlocking {
            map.presenter.setPickup(addresses.searchLocations("björkvägen 5", false).getOrThrow().first().address)
            map.presenter.setDestination(addresses.searchLocations("björkvägen 20", false).getOrThrow().first().address)
        }
        map.presenter.onAddressesDone()
        settle()
        // Booking needs the passenger, whom the graph loads from the stub: wait (up to ~10 s on a busy machine) for them.
        for (i in 1..50) if (graph<BookingState>("bookingState").passenger.value.user == null) settle(8)
    }

    @Test
    fun draggingTheMapShowsTheAddressUnderThePinADoubleTapZoomsInAndTheComposeFlowPicksThatAddressOnMap() {
        val map = mainScreen().mapFragment!!
        var googleMap: GoogleMap? = null
        map.requestMap({ googleMap = it; it.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(59.33445, 18.05905), 16f)) }, true)
        settle()
        // A touch within the double-tap timeout of the clock's start would count as a second tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val overlay = map.requireView().requireViewById<View>(R.id.mapTouchOverlay)
        fun touch(vararg moves: Pair<Int, Float>) = moves.forEach { (action, x) -> overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 100f, 0)) }
        touch(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 102f, MotionEvent.ACTION_UP to 102f)
        // The presenter waits 600 ms for the camera to rest before it looks the address up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        val addressText = map.requireView().requireViewById<TextView>(R.id.addressText)
        // The lookup goes to the stub on a background thread: wait (up to ~10 s on a busy machine) for its answer.
        for (i in 1..50) if (addressText.text.isNullOrEmpty()) settle(8)
        assertTrue(addressText.text.toString(), addressText.text.startsWith("Björkvägen 5"))
        // Back to the same spot: its address comes again (the nearby lookup is cached with the location's id).
        googleMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(59.33445, 18.05905), 16f))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        touch(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 102f, MotionEvent.ACTION_UP to 102f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        for (i in 1..50) if (addressText.text.isNullOrEmpty()) settle(8)
        assertTrue(addressText.text.toString(), addressText.text.startsWith("Björkvägen 5"))

        touch(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_UP to 100f, MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_UP to 100f)
        settle()
        assertEquals(17f, googleMap!!.cameraPosition.zoom)

        // "Add stop" opens the Compose flow over the map, where "select on map" picks the address under the pin.
        map.requireView().requireViewById<View>(R.id.addStopButton).performClick()
        compose.onNodeWithText("Pickup").performClick()
        compose.onNodeWithText("Select on map").performClick()
        compose.onNodeWithText(addressText.text.toString()).assertExists()
    }

    @Test
    fun tappingTheAddressOpensTheSearchWhichSuggestsNearThePinListsAStreetsNumbersAndLeadsToTheOptions() {
        val map = mainScreen().mapFragment!!
        map.requireView().requireViewById<View>(R.id.addressText).performClick()
        settle()
        val search = map.childFragmentManager.findFragmentById(R.id.searchContainer) as AddressSearchFragment
        assertTrue(search.isVisible)
        val field = search.requireView().requireViewById<EditText>(R.id.searchField)
        val list = search.requireView().requireViewById<RecyclerView>(R.id.results)
        fun rows(): List<String> {
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            return list.children.map { row -> (row as ViewGroup).children.filterIsInstance<TextView>().joinToString(" ") { it.text } }.toList()
        }
        // The answers come from the stub on background threads: wait (up to ~10 s on a busy machine) for a row.
        fun pick(row: String) {
            for (i in 1..50) if (rows().none { it.startsWith(row) }) settle(8)
            val at = rows().indexOfFirst { it.startsWith(row) }
            assertTrue(rows().toString(), at >= 0)
            list.getChildAt(at).performClick()
            settle()
        }
        // Before anything is typed: selecting on the map, then the addresses near the pin (the map opens on the city centre).
        for (i in 1..50) if (rows().none { it.startsWith("Ekbacksgatan 2") }) settle(8)
        assertEquals("Select on map", rows().first())
        assertTrue(rows().toString(), rows().any { it.startsWith("Ekbacksgatan 2") })
        assertEquals("Pickup", field.hint.toString())
        // A part of a street lists the streets the service found; the picked street lists its numbers.
        field.setText("Hamn")
        pick("Hamnkajen Stockholm")
        pick("Hamnkajen 6")
        assertEquals(Step.ADDRESS_SEARCH_DESTINATION, map.presenter.currentState)
        assertEquals("Destination", field.hint.toString())
        field.setText("björkvägen 20")
        pick("Björkvägen 20")
        assertEquals(Step.BOOKING_OPTIONS_OVERVIEW, map.presenter.currentState)
        assertEquals(listOf("Hamnkajen 6", "Björkvägen 20"), listOf(map.presenter.pickup, map.presenter.destination).map { it?.streetLine })
        assertFalse(search.isVisible)
        assertTrue(map.childFragmentManager.findFragmentById(R.id.sheetContainer)!!.isVisible)
        // Back, the flow starts over without a pickup and the pin moves on: the search suggests near the pin, not near Hamnkajen 6.
        map.requireActivity().onBackPressedDispatcher.onBackPressed()
        map.requestMap({ it.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(59.33445, 18.05905), 16f)) }, true)
        settle()
        map.requireView().requireViewById<View>(R.id.addressText).performClick()
        for (i in 1..50) if (rows().none { it.startsWith("Björkvägen 5") }) settle(8)
        assertTrue(rows().toString(), rows().any { it.startsWith("Björkvägen 5") })
    }

    @Test
    fun theOptionsSheetsBookButtonPlacesTheBookingOnTheStubOpensItsDetailsAndBackTheMapStartsOverWithItsCard() {
        val activity = mainScreen()
        val map = activity.mapFragment!!
        // The address search was open once: it stays among the map's fragments.
        map.requireView().requireViewById<View>(R.id.addressText).performClick()
        settle()
        chooseAddresses(map)
        var camera: CameraPosition? = null
        map.requestMap({ camera = it.cameraPosition }, true)
        val sheet = map.childFragmentManager.findFragmentById(R.id.sheetContainer)!!
        sheet.requireView().requireViewById<View>(R.id.confirmButton).performClick()
        // The booking goes through the stub on background threads: wait (up to ~20 s on a busy machine) for its details.
        var placed: List<Booking> = emptyList()
        for (i in 1..100) {
            settle(8)
            placed = runBlocking { graph<BookingRepository>("bookingRepository").refreshBookings(userId, Booking.BookingView.Active) }
            if (placed.isNotEmpty() && activity.getBookingDetailsFragment() != null) break
        }
        settle()
        val placedBooking = placed.single()
        assertEquals("Ada Lund", placedBooking.passengerName)
        assertEquals(placedBooking.jobId, map.presenter.currentBooking?.jobId)
        assertNotNull(activity.getBookingDetailsFragment())

        // Back on the map: its first step, no options sheet, the camera where it was, and a card for the booking.
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        assertNull(activity.getBookingDetailsFragment())
        assertEquals(Step.MAP_SEARCH_PICKUP_INITIAL, map.presenter.currentState)
        assertFalse(sheet.isVisible)
        var cameraBack: CameraPosition? = null
        map.requestMap({ cameraBack = it.cameraPosition }, true)
        settle()
        assertEquals(camera, cameraBack)
        val card = map.requireView().requireViewById<TextView>(R.id.messageText)
        // A confirmed booking is active once the stub has it searched for (after 20 s), as the next refresh shows.
        for (i in 1..150) {
            if (card.text.toString() == "Upcoming trips") break
            runBlocking { graph<BookingRepository>("bookingRepository").refreshBookings(userId, Booking.BookingView.Active) }
            settle(8)
        }
        assertEquals("Upcoming trips", card.text.toString())
        card.performClick()
        for (i in 1..50) if (activity.getBookingDetailsFragment() == null) settle(8)
        assertEquals(placedBooking.jobId, activity.getBookingDetailsFragment()!!.getBookingId())
    }

    @Test
    fun theSheetsCarExtrasAndPaymentRowsOpenTheirScreensAndBackReturnsToTheSheet() {
        val activity = mainScreen()
        val map = activity.mapFragment!!
        chooseAddresses(map)
        val sheet = FragmentBookingOptionsBinding.bind(map.childFragmentManager.findFragmentById(R.id.sheetContainer)!!.requireView())
        val host = map.requireParentFragment().childFragmentManager
        for ((row, tag) in listOf(sheet.includedFirst.root to "SelectCarFragment", sheet.includedThird.root to "CarExtrasFragment",
            sheet.frameLayout to "PriceTypePickerFragment")) {
            row.performClick()
            settle()
            assertTrue(host.findFragmentByTag(tag)!!.isResumed)
            activity.onBackPressedDispatcher.onBackPressed()
            settle()
            assertNull(host.findFragmentByTag(tag))
            assertFalse(activity.isFinishing)
        }
        assertEquals(Step.BOOKING_OPTIONS_OVERVIEW, map.presenter.currentState)

        // Extras: a baby seat's second choice is what the booking gets, and the sheet lists it.
        sheet.includedThird.root.performClick()
        settle()
        val extras = host.findFragmentByTag("CarExtrasFragment")!!.requireView()
        // Animal and baggage are a plain yes or no: their rows offer no One/Two choice.
        assertFalse(listOf(R.id.animal, R.id.baggage).any { extras.requireViewById<View>(it).requireViewById<View>(R.id.radioGroup).isVisible })
        // No row has an action icon, so none shows the thumbnail.
        assertFalse(listOf(R.id.babySeat, R.id.animal).any { extras.requireViewById<View>(it).requireViewById<View>(R.id.thumbnail).isVisible })
        val babySeat = extras.requireViewById<ViewGroup>(R.id.babySeat)
        babySeat.getChildAt(0).performClick()
        babySeat.requireViewById<View>(R.id.radio_second).performClick()
        extras.requireViewById<View>(R.id.doneButton).performClick()
        settle()
        assertEquals(listOf(Extra.BabySeat2), graph<BookingState>("bookingState").extras.value)
        assertTrue(sheet.includedThird.selectedExtras.isVisible)
    }

    @Test
    fun payingOnlineAsksForACardThenForNotificationsAndShowsTheCardProvidersUnpaidAnswer() {
        val activity = mainScreen()
        shadowOf(activity.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val map = activity.mapFragment!!
        chooseAddresses(map)
        val payOnline = map.childFragmentManager.findFragmentById(R.id.sheetContainer)!!.requireView().requireViewById<View>(R.id.cancelButton)
        // No card chosen: paying online opens the payment screen, where one is chosen.
        payOnline.performClick()
        settle()
        val payment = map.requireParentFragment().childFragmentManager.findFragmentByTag("PriceTypePickerFragment") as SelectPaymentFragment
        payment.onPaymentMethodSelected(PaymentCard("c1", status = AccountStatus.Valid, maskedAccount = "4111", cardType = "VISA", expiryDate = LocalDate.of(2030, 1, 31)))
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        // The app's notifications are off: the booking first offers to turn them on; closing (ask again) books on.
        payOnline.performClick()
        settle()
        val dialog = map.childFragmentManager.findFragmentByTag("NotificationFragment") as NotificationFragment
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Prepared on the stub, then paid by card before it is placed: the card provider stand-in answers unpaid.
        for (i in 1..100) if (ShadowToast.getTextOfLatestToast() == null) settle(8)
        assertEquals("Payment failed", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theServiceMessageCardGoesOnATapAndBookingWithoutADestinationForAFixedPriceSaysSo() {
        val map = mainScreen().mapFragment!!
        val card = map.requireView().requireViewById<TextView>(R.id.messageText)
        for (i in 1..50) if (!card.isVisible) settle(8)
        assertEquals("Test environment: no real cars are sent.", card.text.toString())
        card.performClick()
        settle()
        assertFalse(card.isVisible)

        // A pickup (as a rebooking sets it) and a fixed price: Book on the destination step without one says it is needed.
        runBlocking { map.presenter.setPickup(graph<AddressRepository>("addressRepository").searchLocations("björkvägen 5", false).getOrThrow().first().address) }
        map.presenter.setPriceType(PriceType.Fixed, false)
        map.presenter.changeState(Step.MAP_SEARCH_DESTINATION, true)
        settle()
        map.requireView().requireViewById<View>(R.id.confirmButton).performClick()
        settle()
        assertEquals("A fixed price needs a destination.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun backFromABookingsDetailsThePinKeepsItsAddressAndBookWithoutOneSaysAPickupIsNeeded() {
        val activity = mainScreen()
        val map = activity.mapFragment!!
        map.requireView().requireViewById<View>(R.id.confirmButton).performClick()
        assertEquals("Choose a pickup address first.", ShadowToast.getTextOfLatestToast())
        // An address under the pin (as the presenter's lookup shows it), the addresses chosen, a booking's details and back.
        map.showMapAddress(runBlocking { graph<AddressRepository>("addressRepository").searchLocations("björkvägen 5", false).getOrThrow().first().address })
        chooseAddresses(map)
        val state = graph<BookingState>("bookingState")
        activity.showBookingDetails(state.createBooking(state.passenger.value.user!!), false)
        settle()
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        val addressText = map.requireView().requireViewById<TextView>(R.id.addressText)
        assertTrue(addressText.text.toString(), addressText.text.startsWith("Björkvägen 5"))
        map.requireView().requireViewById<View>(R.id.confirmButton).performClick()
        settle()
        assertEquals(Step.MAP_SEARCH_DESTINATION, map.presenter.currentState)
    }

    @Test
    fun theHintShowsThePickupStepFromTheStart() {
        val map = mainScreen().mapFragment!!
        assertEquals("Pickup", map.requireView().requireViewById<TextView>(R.id.hintText).text.toString())
    }

    @Test
    fun bookRefusedSaysWhyAndCompanyAccount1001IsRefusedForTheReferenceTheMapFlowCannotTake() {
        val activity = mainScreen()
        val map = activity.mapFragment!!
        val account = runBlocking { graph<UserAccountService>("userAccountService").addAccount(userId, 1001, "HEMLIGT1") }
        chooseAddresses(map)
        val sheet = FragmentBookingOptionsBinding.bind(map.childFragmentManager.findFragmentById(R.id.sheetContainer)!!.requireView())
        sheet.frameLayout.performClick()
        settle()
        (map.requireParentFragment().childFragmentManager.findFragmentByTag("PriceTypePickerFragment") as SelectPaymentFragment).onPaymentMethodSelected(account)
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        sheet.confirmButton.performClick()
        for (i in 1..50) if (ShadowToast.getTextOfLatestToast() == null) settle(8)
        assertEquals("This account needs a reference.", ShadowToast.getTextOfLatestToast())
        // The presenter's other codes, as its validation hands them to the screen (an expired card chosen).
        graph<BookingState>("bookingState").setPaymentMethod(PaymentCard("c1", status = AccountStatus.Valid, maskedAccount = "4111", cardType = "VISA", expiryDate = LocalDate.of(2020, 1, 31)))
        for ((code, text) in listOf(1 to "Choose a pickup address first.", 2 to "Pickup and destination are the same", 3 to "Choose a pickup time.",
            4 to "Pre-book at least 30 minutes ahead.", 6 to "That pickup time is too far ahead.", 7 to "Add the flight number.",
            8 to "Choose a payment method.", 9 to "Company account: add a destination", 13 to "VISA 4111 has expired",
            14 to "The card expires before the pickup.", 15 to "Card payment needs a fixed price.", 16 to "Business needs at least an hour's notice.")) {
            map.showValidationError(code)
            assertEquals(text, ShadowToast.getTextOfLatestToast())
        }
        map.showLimitReached(11, 5)
        assertEquals("You already have 5 trips under way.", ShadowToast.getTextOfLatestToast())
        map.showPassengerDetailsMissing()
        assertEquals("Add the passenger's name and phone number.", ShadowToast.getTextOfLatestToast())
    }
}
