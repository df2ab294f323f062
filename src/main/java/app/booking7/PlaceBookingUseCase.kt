/*
 * Submits a booking by one of two paths. Card bookings with a fixed price are prepared and rated
 * through the payment service, which can yield a payment redirect; all other bookings are placed
 * directly. Both paths read the current push token from the first value of the token flow. The
 * resulting booking is then passed to saveBookingDataUseCase.
 */
package app.booking7

import analytics.Analytics
import analytics.AnalyticsEvent
import app.booking4.BookingApi
import app.booking4.BookingRepository
import app.booking4.PaymentRepository
import app.booking4.PushDataStore
import booking.status.BookingStatus
import booking.status.PriceType
import kotlin.math.floor
import kotlinx.coroutines.flow.first
import se.belberex.common.exception.BookingException
import se.belberex.entity.Booking
import se.belberex.entity.PaymentCard
import se.belberex.entity.PaymentRedirect
import logging.Logger
import util2.isCard

class PlaceBookingUseCase(
    private val bookingRepository: BookingRepository,
    private val paymentRepository: PaymentRepository,
    private val paymentServiceRepository: BookingApi,
    private val pushRepository: PushDataStore,
    private val saveBookingDataUseCase: SaveBookingDataUseCase,
    private val analytics: Analytics,
) {
    /**
     * Stores the draft first, then prepares it to get a job ID, which the payment token lookup
     * needs. Throws IllegalStateException if the job ID, card external ID or total fare is
     * missing.
     */
    private suspend fun prepareBooking(booking: Booking): Pair<Booking, PaymentRedirect?> {
        bookingRepository.storeBooking(booking)

        val pushNotificationToken = pushRepository.tokenFlow.first()

        val preparedBooking =
            bookingRepository.prepareBooking(booking, pushNotificationToken)

        val jobId = preparedBooking.jobId ?: throw IllegalStateException("Missing jobId after preparing booking")

        val paymentToken = paymentRepository.getPaymentToken(jobId)

        val userId = booking.user.userId
        val externalKey = (booking.paymentMethod as? PaymentCard)?.externalId
            ?: throw IllegalStateException("Booking is missing PaymentCard payment method")
        val totalFare =
            booking.price?.totalWithFees ?: throw IllegalStateException("Booking is missing total fare")
        // The fare is floored before sending, for example 249.9 becomes 249.
        val postRatingResult =
            paymentServiceRepository.postRating(paymentToken, userId, externalKey, floor(totalFare).toInt())

        return Pair(preparedBooking, postRatingResult)
    }

    private suspend fun placeBooking(booking: Booking): Booking {
        val pushNotificationToken = pushRepository.tokenFlow.first()

        val placedBooking = try {
            val placedBooking = bookingRepository.placeBooking(booking, pushNotificationToken)
            analytics.track(AnalyticsEvent.PurchaseEvent(placedBooking))
            placedBooking
        } catch (e: BookingException) {
            // On failure the booking is stored as FAILED before the exception is rethrown, so
            // local state records the failure.
            Logger.error(e, "Error placing booking")

            bookingRepository.storeBooking(
                booking
                    .copy(status = BookingStatus.FAILED)
            )

            analytics.track(AnalyticsEvent.ExceptionEvent(e))
            throw e
        }

        return bookingRepository.storeBooking(placedBooking)
    }

    suspend fun submitBooking(booking: Booking): Pair<Booking, PaymentRedirect?> {
        // Only card payments whose price type is Fixed take the prepare path; a null price falls
        // through to placeBooking, which returns no redirect.
        val result = if (booking.paymentMethod.isCard() && booking.price?.priceType == PriceType.Fixed) {
            prepareBooking(booking)
        } else {
            val updatedBooking = placeBooking(booking)
            Pair(updatedBooking, null)
        }

        // Runs for both paths with the booking returned by that path.
        saveBookingDataUseCase(result.first)
        return result
    }
}
