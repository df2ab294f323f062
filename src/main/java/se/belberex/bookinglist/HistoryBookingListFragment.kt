package se.belberex.bookinglist

import app.booking3.BookingActions
import app.booking3.BookingPresenter
import res.DrawableRes
import se.belberex.R

/**
 * Displays the user's finished bookings, page by page.
 */
class HistoryBookingListFragment : BaseBookingListFragment() {

    override lateinit var presenter: BookingActions

    private val emptyStateModel = EmptyStateModel(
            iconRes = DrawableRes.activeBookingsEmpty,
            title = R.string.history_bookings_empty_title,
            message = R.string.history_bookings_empty_message
    )

    override fun usesEndlessScroll(): Boolean = true

    override fun isRefreshEnabled(): Boolean = true

    override fun onRefresh() {
        (presenter as BookingPresenter).reloadBookings()
    }

    override fun createEmptyStateModel(): EmptyStateModel = emptyStateModel
}
