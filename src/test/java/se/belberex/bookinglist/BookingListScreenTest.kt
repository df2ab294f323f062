/*
 * Drives the booking list end to end on Robolectric against a stub server started for each test.
 * Bookings are placed and cancelled through the graph's repository and use case before the main
 * activity is built, so the list has one active and one finished booking to show. The test reaches
 * each tab's list through the primary navigation fragment's child fragment manager and switches
 * tabs with the ViewPager. Rows and the details screen are awaited by idling the main looper in 50
 * ms steps for up to 10 s.
 */
package se.belberex.bookinglist

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.booking4.BookingRepository
import app.booking7.CancelBookingUseCase
import androidx.viewpager.widget.ViewPager
import booking.status.BookingStatus
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import se.belberex.R
import se.belberex.activities.BelbeRexActivity
import se.belberex.graph
import se.belberex.signUpOnGraph
import se.belberex.entity.Address
import se.belberex.entity.Booking
import se.belberex.entity.CarType
import se.belberex.entity.PayInCar
import se.belberex.stubs.server.StubServer

/** The main screen's menu opens the booking list, whose tabs show the stub's active and finished bookings and whose rows open their details, all through the app's graph. */
@RunWith(RobolectricTestRunner::class)
class BookingListScreenTest {
    /**
     * The two properties are set only around StubServer.start and cleared as soon as it returns,
     * so they reach only what start reads and no later test sees them; 600000 ms is the same 600 s
     * as stepSeconds.
     */
    private val server = run {
        System.setProperty("stub.stepSeconds", "600")
        System.setProperty("stub.pollStepMillis", "600000")
        StubServer.start(0).also { System.clearProperty("stub.stepSeconds"); System.clearProperty("stub.pollStepMillis") }
    }

    /**
     * Stops this test's stub and clears the base-URL property so neither carries over into the
     * next test.
     */
    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("belberex.local.baseUrl")
    }

    /**
     * Only the street and latitude vary; every address shares number "1", Stockholm and longitude
     * 18.06.
     */
    private fun address(street: String, lat: Double) =
        Address("1", null, street, "1", null, null, "Stockholm", null, lat, 18.06, null, emptyList(), emptyList(), true)

    /**
     * Collects text depth-first in child order, so a row holding a street TextView and a date
     * TextView gives both strings in that order; views that are neither TextView nor ViewGroup add
     * nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Waits until [list] holds [count] rows, lays it out and returns the texts it shows. */
    private fun rows(list: RecyclerView, count: Int): String {
        // Polls until the adapter reaches the wanted count or 10 s pass; the assertion below then
        // reports a timeout as a count mismatch.
        val end = System.currentTimeMillis() + 10_000
        while (list.adapter!!.itemCount != count && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        // Comparing both values as one list makes a single failure message show the count and the
        // visibility together.
        assertEquals(listOf(count, View.VISIBLE), listOf(list.adapter!!.itemCount, list.visibility))
        // RecyclerView creates and binds row views only during layout, so without this measure and
        // layout at 1080×1920 texts would find no rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return texts(list).joinToString(" ")
    }

    @Test
    fun theMenusBookingsShowTheStubsActiveAndCancelledBookingsInTheirTabsAndOpenTheirDetails() {
        val user = signUpOnGraph(server, "+46735550505")
        runBlocking {
            // Both bookings share the Sveavägen destination and differ only by pickup street, so
            // each list can be told apart by street name.
            val placed = listOf("Vasagatan", "Kungsgatan").map { street ->
                graph<BookingRepository>("bookingRepository").placeBooking(Booking(null, null, null, user, null, null, null, PayInCar,
                    null, address(street, 59.331), address("Sveavägen", 59.342), false, CarType.Taxi, emptyList(),
                    BookingStatus.REQUESTED, null, null, null, null, null, null, null, null, null, null, null, mutableListOf(), null), null)
            }
            // Cancelling the Kungsgatan booking leaves Vasagatan as the only active one and moves
            // Kungsgatan to history.
            graph<CancelBookingUseCase>("cancelBookingUseCase").cancelBooking(placed[1])
        }
        val activity = Robolectric.buildActivity(BelbeRexActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.menu_list_bookings)!!.performClick()
        // Runs the fragment transaction that the menu click posted, so the list parent exists
        // before it is looked up.
        ShadowLooper.idleMainLooper()

        val parent = activity.supportFragmentManager.primaryNavigationFragment as BookingListParentFragment
        // single throws if the child fragment manager holds none or several fragments of that
        // class.
        fun list(page: Class<out BaseBookingListFragment>) =
            parent.childFragmentManager.fragments.single { page.isInstance(it) }.requireView().findViewById<RecyclerView>(R.id.listBookings)!!
        val active = rows(list(ActiveBookingListFragment::class.java), 1)
        assertTrue(active, "Vasagatan" in active && "Kungsgatan" !in active)
        // The row's footer (receipt or payment status) shows for finished trips only.
        fun footerShown(page: Class<out BaseBookingListFragment>) = list(page).getChildAt(0).let { row ->
            listOf(R.id.bookingDate, R.id.bookingTotal).any { row.findViewById<View>(it)!!.isShown } }
        assertFalse(footerShown(ActiveBookingListFragment::class.java))
        // Page 1 is the history tab; the HistoryBookingListFragment lookup below fails unless the
        // pager has created it.
        parent.requireView().findViewById<ViewPager>(R.id.viewPager)!!.currentItem = 1
        val history = rows(list(HistoryBookingListFragment::class.java), 1)
        assertTrue(history, "Kungsgatan" in history)
        assertTrue(footerShown(HistoryBookingListFragment::class.java))

        list(HistoryBookingListFragment::class.java).getChildAt(0).performClick()
        val end = System.currentTimeMillis() + 10_000
        // The row click opens the details screen asynchronously, so this waits, up to 10 s, until
        // its fragment has a view.
        while (activity.getBookingDetailsFragment()?.view == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        assertTrue("Kungsgatan" in texts(activity.getBookingDetailsFragment()!!.requireView()).joinToString(" "))
    }
}
