/*
 * Supplies a bookings screen with two RxJava streams: a Completable that fetches and saves the
 * current user's bookings, and a Flowable of stored bookings from the repository. Both do their
 * work on IO and deliver results on the Android main thread, so view code can consume them
 * directly. Receipt lookup comes from the inherited createDetailState.
 */
package app.booking3

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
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

class BookingsDataSource(
    private val userRepository: UserRepository,
    private val userDataRepository: UserDataRepository,
    private val bookingRepository: BookingRepository,
    private val fetchAndSaveBookingsUseCase: FetchBookingsUseCase
) : BaseBookingPresenter(userDataRepository, bookingRepository), ScreenPresenter {

    /**
     * Only the first value of sharedUserFlow is used. If there is no user or its userId is null,
     * the Completable fails with IllegalStateException instead of waiting for a later user. The
     * force flag is passed unchanged to the use case.
     */
    override fun fetchBookings(force: Boolean): Completable = rxCompletable(Dispatchers.IO) {
        val userId = userRepository.sharedUserFlow.firstOrNull()?.userId
            ?: error("No userId in repository")
        fetchAndSaveBookingsUseCase.fetchBookings(userId, force)
    }.subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Streams the unfinished bookings (the repository's observePendingBookings, the pending statuses) on IO and hands each list to the main thread.
     */
    override fun observeBookings(): Flowable<List<Booking>> =
        bookingRepository.observePendingBookings()
            .asFlowable(Dispatchers.IO)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
