/*
 * Tests the booking list fragment and its presenters against in-memory fakes instead of a server.
 * Model answers the screen presenter with one fixed list and records the refresh flag of each
 * fetch. show hosts an ActiveBookingListFragment in a bare activity, with a UserBookingsPresenter
 * wrapping that model. Pages plays both the paged data source and the view for BookingPresenter,
 * returning page sizes from a queue and logging the view callbacks in the order they arrive.
 */
package se.belberex.bookinglist

import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.booking3.BookingPresenter
import app.booking3.PagedDataSource
import app.booking3.ProfileView
import app.booking3.ScreenPresenter
import app.booking3.UserBookingsPresenter
import booking.status.BookingStatus
import booking.status.BookingStatus2
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.processors.BehaviorProcessor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import se.belberex.R
import se.belberex.entity.Address
import se.belberex.entity.Booking
import se.belberex.entity.CarType
import se.belberex.entity.PayInCar
import se.belberex.entity.User
import java.time.Instant

@RunWith(RobolectricTestRunner::class)
class BookingListTest {

    /**
     * observeBookings emits its list once and completes; createDetailState never emits, so no
     * details are opened.
     */
    private class Model(private val bookings: List<Booking>) : ScreenPresenter {
        val fetches = mutableListOf<Boolean>()
        /**
         * fromAction runs only on subscription, so fetches records fetches actually started, not
         * ones merely requested.
         */
        override fun fetchBookings(refresh: Boolean): Completable = Completable.fromAction { fetches += refresh }
        override fun createDetailState(id: Long): Single<Uri> = Single.never()
        override fun observeBookings(): Flowable<List<Booking>> = Flowable.just(bookings)
    }

    /**
     * The id sets both jobId and the pickup's street number; every booking is a confirmed
     * prebooking at the same instant.
     */
    private fun booking(id: Long) = Booking(
        jobId = id, passengerName = null, passengerPhone = null, user = User(1, "a@b.se", phoneNumber = "+46700000000"),
        orderToken = null, dateTime = Instant.parse("2026-05-01T10:00:00Z"), paymentMethod = PayInCar,
        pickupAddress = Address("1", null, "Vasagatan", "$id", null, null, "Stockholm", null, 59.33, 18.06, null, emptyList(), emptyList(), true),
        destinationAddress = null, isPrebook = true, carType = CarType.Taxi, extras = emptyList(), status = BookingStatus.CONFIRMED,
        eta = null, vehicleNumber = null, refundStatus = null, price = null, flightInfo = null, message = null, reference = null,
        discount = null, rating = null, receiptStatus = null, vehiclePlate = null, intermediateStops = mutableListOf(), companyConnection = null)

    private fun show(model: Model): ActiveBookingListFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The presenter is assigned before the fragment is added, so it is already in place when
        // the fragment builds its view.
        val fragment = ActiveBookingListFragment().apply { presenter = UserBookingsPresenter(model) }
        // commitNow attaches the fragment and creates its view synchronously; the following idle
        // lets the list receive the model's bookings.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        ShadowLooper.idleMainLooper()
        return fragment
    }

    @Test
    fun activeListShowsTheModelsBookingsAndRefreshForcesAFetch() {
        val model = Model(listOf(booking(1), booking(2)))
        val fragment = show(model)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.listBookings)!!
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, list.visibility)

        (fragment.presenter as UserBookingsPresenter).forceRefresh()
        // One non-refresh fetch had already run by the time the list was shown; forceRefresh adds
        // a fetch with refresh true after it.
        assertEquals(listOf(false, true), model.fetches)
    }

    @Test
    fun aCancelledBookingWhoseRefundIsDoneSaysRefundedNotPending() {
        val cancelled = booking(1).copy(status = BookingStatus.CANCELED, refundStatus = BookingStatus2.Refunded)
        val list = show(Model(listOf(cancelled))).requireView().findViewById<RecyclerView>(R.id.listBookings)!!
        // For this cancelled and refunded booking, the row's date field carries the refund text
        // rather than a date.
        val date = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.bookingDate)!!
        assertEquals(list.context.getString(R.string.refunded), date.text)
    }

    @Test
    fun emptyListShowsTheEmptyState() {
        val fragment = show(Model(emptyList()))
        val title = fragment.requireView().findViewById<TextView>(R.id.emptyStateTitleTextView)!!
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.emptyState)!!.visibility)
        assertTrue(title.text.isNotEmpty())
    }

    /** History pages: the listed count is the next page's offset, and a page shorter than 25 is the last. */
    private inner class Pages(private val sizes: MutableList<Int>) : PagedDataSource, ProfileView {
        /**
         * Starts with 25 bookings, ids 1 to 25, so the first page requested is offset 25.
         */
        val listed = BehaviorProcessor.createDefault(List(25) { booking(it + 1L) })
        val asked = mutableListOf<Int>()
        val shown = mutableListOf<String>()
        override fun observeHistory(): Flowable<List<Booking>> = listed
        /**
         * Takes the next queued size and republishes page plus that many bookings. With sizes [25,
         * 3]: page 25 returns 25 and lists 50; page 50 returns 3 and lists 53.
         */
        override suspend fun loadPage(page: Int, pageSize: Int): Int {
            asked += page
            // removeAt throws if the queue is empty, so the test gives exactly one size per
            // expected load.
            return sizes.removeAt(0).also { got -> listed.onNext(List(page + got) { booking(it + 1L) }) }
        }
        override fun fetchBookings(refresh: Boolean): Completable = Completable.complete()
        override fun createDetailState(id: Long): Single<Uri> = Single.never()
        override fun setLastPageFetched(lastPageFetched: Boolean) { shown += "last page" }
        override fun hideProgress() { shown += "loaded" }
        override fun showPhoto(uri: Uri) {}
        override fun showBookings(bookings: List<Booking>) {}
        override fun showEmptyState() {}
        override fun showLoadError(error: Throwable) {}
        override fun showErrorMessage(error: Throwable) {}
    }

    @Test
    fun historyPagesFollowTheListedCountAndAShortPageIsTheLast() = runBlocking {
        val pages = Pages(mutableListOf(25, 3))
        // Pages serves as both the data source and the callback; callback, restored state and
        // start are all set before either load.
        val presenter = BookingPresenter(pages)
        presenter.setCallback(pages)
        presenter.restoreState(null)
        presenter.start()
        presenter.loadBookings()
        presenter.loadBookings()

        assertEquals(listOf(25, 50), pages.asked)
        // The first full page only hides the progress; on the short page of 3, last page is
        // reported before the progress is hidden.
        assertEquals(listOf("loaded", "last page", "loaded"), pages.shown)
    }
}
