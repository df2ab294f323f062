/*
 * Cancels a booking through the repository and stores it again with a status derived from the
 * outcome. A job ID is required up front; a successful cancel becomes CANCELLATION_REQUESTED or
 * CANCELED depending on isApiEnabled. Remote errors that show the booking is gone, done or already
 * cancelled map to a final status. Any other remote error is logged, tracked and rethrown as
 * BookingCancellationException.
 */
package app.booking7

import analytics.Analytics
import analytics.AnalyticsEvent
import app.booking4.BookingRepository
import booking.status.BookingStatus
import app.settings.ApiSettings
import se.belberex.common.exception.BookingCancellationException
import se.belberex.common.exception.BookingMissingJobIdException
import se.belberex.common.exception.KnownApiException
import se.belberex.common.exception.NotFoundException
import se.belberex.common.exception.RemoteAccessException
import se.belberex.entity.Booking
import logging.Logger
import util2.isApiEnabled

class CancelBookingUseCase(
    private val bookingRepository: BookingRepository,
    private val apiSetting: ApiSettings,
    private val analytics: Analytics,
) {

    /**
     * Logs and tracks the missing-ID case before throwing; its Nothing return type lets it sit on
     * the right of an elvis operator.
     */
    private fun throwMissingJobId(booking: Booking): Nothing {
        val exception = BookingMissingJobIdException()
        Logger.error(exception, "Tried to cancel a booking without job ID: $booking")
        analytics.track(
            AnalyticsEvent.ErrorMessageEvent("Tried to cancel a booking without job ID")
        )
        throw exception
    }

    /**
     * Unmapped remote failures end here, and the original exception is kept as the cause.
     */
    @Throws(BookingCancellationException::class)
    private fun throwCancellationError(e: RemoteAccessException): Nothing {
        Logger.error(e, "Error when cancelling booking")
        analytics.track(
            AnalyticsEvent.ErrorMessageEvent("Error when cancelling booking request: $e")
        )
        throw BookingCancellationException("Unknown error when cancelling booking", e)
    }

    @Throws(BookingCancellationException::class)
    suspend fun cancelBooking(booking: Booking): Booking {
        // A booking without a job ID never reaches the repository and is not stored.
        val jobId = booking.jobId
            ?: throwMissingJobId(booking)

        val status = try {
            when {
                // A false result throws instead of producing a status, so nothing is stored.
                bookingRepository.cancelBooking(jobId) -> {
                    analytics.track(AnalyticsEvent.RefundEvent(booking))
                    // The refund event is tracked only when the repository confirms the cancel.
                    if (booking.isApiEnabled(apiSetting)) {
                        BookingStatus.CANCELLATION_REQUESTED
                    } else {
                        BookingStatus.CANCELED
                    }
                }

                else -> throw BookingCancellationException("API returned 200 for cancellation, but response was success: false")
            }
        } catch (remoteAccessException: RemoteAccessException) {
            analytics.track(AnalyticsEvent.ExceptionEvent(remoteAccessException))
            // Maps the error to a status: NotFoundException gives TERMINATED, and a
            // KnownApiException with errorId ALREADY_COMPLETED_BOOKING gives DONE, so the booking
            // is stored as finished instead of failing.
            when (remoteAccessException) {
                is NotFoundException ->
                    BookingStatus.TERMINATED

                is KnownApiException ->
                    when (remoteAccessException.errorId) {
                        "ALREADY_COMPLETED_BOOKING" -> BookingStatus.DONE
                        "ALREADY_CANCELLED_BOOKING" -> BookingStatus.CANCELED
                        else -> throwCancellationError(remoteAccessException)
                    }

                else -> throwCancellationError(remoteAccessException)
            }
        }

        // Storing happens only once a status was chosen, and the caller receives the repository's
        // stored result.
        return bookingRepository.storeBooking(
            booking
                .copy(status = status)
        )
    }
}
