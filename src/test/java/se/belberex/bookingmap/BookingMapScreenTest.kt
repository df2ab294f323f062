package se.belberex.bookingmap

import address.search.AddressSearchFragment
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.booking4.AddressRepository
import app.booking4.BookingRepository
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
    fun tappingTheAddressOpensTheSearchWherePickingBothAddressesLeadsToTheOptions() {
        val map = mainScreen().mapFragment!!
        map.requireView().requireViewById<View>(R.id.addressText).performClick()
        settle()
        val search = map.childFragmentManager.findFragmentById(R.id.searchContainer) as AddressSearchFragment
        assertTrue(search.isVisible)
        fun pick(query: String) {
            search.requireView().requireViewById<EditText>(R.id.searchField).setText(query)
            settle()
            val list = search.requireView().requireViewById<RecyclerView>(R.id.results)
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            list.getChildAt(0).performClick()
            settle()
        }
        pick("björkvägen 5")
        assertEquals(Step.ADDRESS_SEARCH_DESTINATION, map.presenter.currentState)
        pick("björkvägen 20")
        assertEquals(Step.BOOKING_OPTIONS_OVERVIEW, map.presenter.currentState)
        assertEquals(listOf("Björkvägen 5", "Björkvägen 20"), listOf(map.presenter.pickup, map.presenter.destination).map { it?.streetLine })
        assertFalse(search.isVisible)
        assertTrue(map.childFragmentManager.findFragmentById(R.id.sheetContainer)!!.isVisible)
    }

    @Test
    fun theOptionsSheetsBookButtonPlacesTheBookingOnTheStubAndOpensItsDetails() {
        val activity = mainScreen()
        val map = activity.mapFragment!!
        chooseAddresses(map)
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
    }
}
