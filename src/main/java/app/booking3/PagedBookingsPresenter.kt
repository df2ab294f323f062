/*
 * Backs a paged booking history with three calls. loadPage fetches one page for the current user,
 * fetchBookings refreshes all bookings as an RxJava Completable, and observeHistory streams stored
 * past bookings to the main thread. Each call reads the user id from the first value of
 * sharedUserFlow.
 */
package app.booking3

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.rx3.asFlowable
import kotlinx.coroutines.rx3.rxCompletable
import app.booking4.BookingRepository
import app.booking4.UserDataRepository
import app.booking4.UserRepository
import se.belberex.entity.Booking
import app.booking7.FetchBookingsUseCase
import app.booking7.FetchPagedBookingsUseCase
import java.util.concurrent.TimeUnit

class PagedBookingsPresenter(
    private val userRepository: UserRepository,
    private val userDataRepository: UserDataRepository,
    private val bookingRepository: BookingRepository,
    private val fetchAndSaveBookingsUseCase: FetchBookingsUseCase,
    private val fetchPagedBookingsUseCase: FetchPagedBookingsUseCase,
) : BaseBookingPresenter(
    userDataRepository,
    bookingRepository
), PagedDataSource {

    /**
     * Becomes true when the first history list is delivered on the main thread; nothing in this
     * class resets it.
     */
    private var bookingsLoaded = false

    override suspend fun loadPage(
        page: Int,
        pageSize: Int
    ): Int {
        // With no user id, the page load returns 0 instead of throwing, unlike fetchBookings.
        // Otherwise the result is whatever fetchPage returns.
        val userId = userRepository.sharedUserFlow.firstOrNull()?.userId
            ?: return 0

        return fetchPagedBookingsUseCase.fetchPage(
            userId = userId,
            page = page,
            pageSize = pageSize
        )
    }

    override fun fetchBookings(force: Boolean) =
        rxCompletable(Dispatchers.IO) {
            val userId = userRepository.sharedUserFlow.firstOrNull()?.userId
                ?: error("No userId in repository")
            fetchAndSaveBookingsUseCase.fetchBookings(userId, force)
        }.subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * debounce passes a list on only after 50 ms without a newer one, so a burst of database
     * updates reaches the view as its last list. doOnNext sits after observeOn, so the flag is set
     * on the main thread.
     */
    override fun observeHistory(): Flowable<List<Booking>> = bookingRepository.observePastBookings()
            .asFlowable(Dispatchers.IO)
            .debounce(50, TimeUnit.MILLISECONDS) // Debounce rapid updates
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { bookingsLoaded = true }
}
