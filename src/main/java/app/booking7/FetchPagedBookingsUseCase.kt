package app.booking7

import analytics.Analytics
import analytics.AnalyticsEvent
import app.booking4.BookingRepository
import se.belberex.common.exception.FetchBookingsException
import se.belberex.entity.Booking

/**
 * Fetches one page of history bookings into the cache. [page] is the offset (the number of
 * bookings already listed); returns how many bookings the page held.
 */
class FetchPagedBookingsUseCase(
    private val bookingRepository: BookingRepository,
    private val analytics: Analytics,
) {
    suspend fun fetchPage(userId: Long, page: Int, pageSize: Int): Int =
        try {
            bookingRepository.refreshBookings(userId, Booking.BookingView.History, limit = pageSize, skip = page).size
        } catch (exception: FetchBookingsException) {
            analytics.track(AnalyticsEvent.ExceptionEvent(exception))
            throw exception
        }
}
