package app.booking3

import logging.Logger
import app.presenter.addTo
import presenter.startDisposer

class BookingPresenter(
    model: PagedDataSource
) : BaseReceiptPresenter<PagedDataSource, ProfileView>(model) {

    companion object {
        private const val QUERY_ITEMS_COUNT = 25
    }

    /**
     * Number of bookings last emitted by the data source. It doubles as the offset of the next
     * page, so after 50 bookings the next call passes page = 50.
     */
    private var bookingCount: Int = 0
    private var isLastPage: Boolean = false

    private fun fetchUserBookings(forceRefresh: Boolean) {
        // Subscriptions join startDisposer, so they are disposed together with it.
        model.createLoadState(forceRefresh).f(view::showEmptyState).subscribe({
            Logger.appLogger.log(message = "Fetched bookings from server")
        }, { error ->
            view.showErrorMessage(throwable = error)
        }).addTo(compositeDisposable = startDisposer)
    }

    private fun setupBookings() {
        model.dataSource.observeBookings().o { bookings ->
            bookingCount = bookings.size
        }.subscribe({ bookings ->
            view.showBookings(bookings = bookings)
        }, { error ->
            view.showErrorMessage(throwable = error)
        }).addTo(compositeDisposable = startDisposer)
    }

    override suspend fun loadBookings() {
        val documentsSize = model.loadPage(
            page = bookingCount, pageSize = QUERY_ITEMS_COUNT
        )

        // A page shorter than the page size is the last one
        isLastPage = documentsSize < QUERY_ITEMS_COUNT

        if (isLastPage) {
            view.setRefreshing(refreshing = true)
        }

        view.hideProgress()

        Logger.appLogger.log(message = "Fetched page, currentBookings: $bookingCount")
    }

    override fun onStart() {
        super.onStart()

        // Starts observing before the fetch, so bookingCount follows the list that the fetch
        // fills.
        setupBookings()
        fetchUserBookings(forceRefresh = false)
    }

    fun reloadBookings() {
        fetchUserBookings(forceRefresh = true)
    }
}
