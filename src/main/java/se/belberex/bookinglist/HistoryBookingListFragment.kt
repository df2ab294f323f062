package se.belberex.bookinglist

import app.booking3.BookingActions
import app.booking3.BookingPresenter
import android.content.Context
import dagger.hilt.android.internal.managers.FragmentComponentManager
import bookinglistinjectors.BookingListFragment_GeneratedInjector
import res.DrawableRes
import se.belberex.R

/**
 * Displays the user's finished bookings, page by page.
 */
class HistoryBookingListFragment : BaseBookingListFragment() {

    override lateinit var presenter: BookingActions

    /**
     * The fragment component sets the presenter and analytics, as the parent's Hilt base does for
     * it; a presenter handed in before attach is kept.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!::presenter.isInitialized) {
            (FragmentComponentManager(this).generatedComponent() as BookingListFragment_GeneratedInjector).injectBookingHistoryFragment(this)
        }
    }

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
