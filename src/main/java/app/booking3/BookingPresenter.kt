/*
 * Shows a user's bookings by combining a stream of booking history with server fetches and page
 * loads. onStart subscribes to the history stream, which records the list size and passes each
 * list to the view, and then starts a fetch that is not forced. reloadBookings forces a new fetch.
 * loadBookings requests the next page using the recorded size and marks the last page.
 * Subscriptions are added to onStopDisposer.
 */
package app.booking3

import logging.Logger
import app.presenter.addTo
import app.presenter.onStopDisposer

class BookingPresenter(
    model: PagedDataSource
) : BaseReceiptPresenter<PagedDataSource, ProfileView>(model) {

    companion object {
        private const val QUERY_ITEMS_COUNT = 25
    }

    /**
     * Size of the latest history list, passed by loadBookings as the page value.
     */
    private var bookingCount: Int = 0
    private var isLastPage: Boolean = false

    private fun fetchUserBookings(forceRefresh: Boolean) {
        // doFinally shows the empty state on success, on error and on disposal.
        model.fetchBookings(forceRefresh).doFinally(view::showEmptyState).subscribe({
            Logger.appLogger.log("Fetched bookings from server")
        }, { error ->
            view.showErrorMessage(error)
        }).addTo(onStopDisposer)
    }

    private fun setupBookings() {
        model.observeHistory().doOnNext { bookings ->
            bookingCount = bookings.size
        }.subscribe({ bookings ->
            view.showBookings(bookings)
        }, { error ->
            view.showErrorMessage(error)
        }).addTo(onStopDisposer)
    }

    override suspend fun loadBookings() {
        // Example: a page of 25 keeps paging open, while a page of 10 marks the last one.
        val documentsSize = model.loadPage(
            page = bookingCount, pageSize = QUERY_ITEMS_COUNT
        )

        // A page shorter than the page size is the last one
        isLastPage = documentsSize < QUERY_ITEMS_COUNT

        if (isLastPage) {
            view.setLastPageFetched(true)
        }

        view.hideProgress()

        Logger.appLogger.log("Fetched page, currentBookings: $bookingCount")
    }

    override fun onStart() {
        super.onStart()

        // History is observed before the first fetch starts, and onStopDisposer collects both.
        setupBookings()
        fetchUserBookings(forceRefresh = false)
    }

    fun reloadBookings() {
        fetchUserBookings(forceRefresh = true)
    }
}
