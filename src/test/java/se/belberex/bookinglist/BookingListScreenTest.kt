package se.belberex.bookinglist

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.booking4.BookingRepository
import booking.status.BookingStatus
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import se.belberex.R
import se.belberex.graph
import se.belberex.signUpOnGraph
import se.belberex.entity.Address
import se.belberex.entity.Booking
import se.belberex.entity.CarType
import se.belberex.entity.PayInCar
import se.belberex.profile.ProfileLandingPageActivity
import se.belberex.stubs.server.StubServer

/** The profile's bookings entry opens the booking list, whose active tab shows the stub's bookings, all through the app's graph. */
@RunWith(RobolectricTestRunner::class)
class BookingListScreenTest {
    private val server = run {
        System.setProperty("stub.stepSeconds", "600")
        System.setProperty("stub.pollStepMillis", "600000")
        StubServer.start(0).also { System.clearProperty("stub.stepSeconds"); System.clearProperty("stub.pollStepMillis") }
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("belberex.local.baseUrl")
    }

    private fun address(street: String, lat: Double) =
        Address("1", null, street, "1", null, null, "Stockholm", null, lat, 18.06, null, emptyList(), emptyList(), true)

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theProfilesBookingsShowTheStubsBookings() {
        val user = signUpOnGraph(server, "+46735550505")
        runBlocking {
            for (street in listOf("Vasagatan", "Kungsgatan")) {
                graph<BookingRepository>("bookingRepository").placeBooking(Booking(null, null, null, user, null, null, null, PayInCar,
                    null, address(street, 59.331), address("Sveavägen", 59.342), false, CarType.Taxi, emptyList(),
                    BookingStatus.REQUESTED, null, null, null, null, null, null, null, null, null, null, null, mutableListOf(), null), null)
            }
        }
        val activity = Robolectric.buildActivity(ProfileLandingPageActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        activity.findViewById<View>(R.id.headerHasAccount)!!.findViewById<View>(R.id.itemBookings)!!.performClick()
        ShadowLooper.idleMainLooper()

        val parent = activity.supportFragmentManager.findFragmentByTag("BookingListParentFragment") as BookingListParentFragment
        val active = parent.childFragmentManager.fragments.filterIsInstance<ActiveBookingListFragment>().single()
        val list = active.requireView().findViewById<RecyclerView>(R.id.listBookings)!!
        val end = System.currentTimeMillis() + 10_000
        while (list.adapter!!.itemCount < 2 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        assertEquals(listOf(2, View.VISIBLE), listOf(list.adapter!!.itemCount, list.visibility))
        val shown = texts(list).joinToString(" ")
        assertTrue(shown, "Vasagatan" in shown && "Kungsgatan" in shown)
    }
}
