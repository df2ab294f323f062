/*
 * Refreshes the user's active bookings and then their history bookings, unless the refresh is
 * neither forced nor due. A FetchBookingsException is tracked and then rethrown.
 */
package app.booking7

import analytics.Analytics
import analytics.AnalyticsEvent
import app.booking4.BookingRepository
import se.belberex.common.exception.FetchBookingsException
import se.belberex.entity.Booking

/**
 * Fetches active and history bookings when a refresh is requested or due.
 */
class FetchBookingsUseCase(
    private val bookingRepository: BookingRepository,
    private val analytics: Analytics,
) {
    suspend fun fetchBookings(
        userId: Long,
        refreshActive: Boolean,
    ) {
        // Returns without work only when refreshActive is false and the repository reports no
        // refresh due.
        if (!refreshActive && !bookingRepository.isRefreshDue) return

        try {
            // If the Active refresh throws, History is not refreshed.
            var bookings = bookingRepository.refreshBookings(userId, Booking.BookingView.Active)
            bookings += bookingRepository.refreshBookings(userId, Booking.BookingView.History)
        } catch (exception: FetchBookingsException) {
            analytics.track(AnalyticsEvent.ExceptionEvent(exception))
            throw exception
        }
    }
}
