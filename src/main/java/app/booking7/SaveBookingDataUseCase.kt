package app.booking7

import app.booking4.AddressRepository
import app.booking4.BookingRepository
import app.booking4.PaymentRepository
import se.belberex.entity.Booking

/**
 * After a booking went through: its addresses join the last-used history and its payment method
 * becomes the user's current one. Built by AppComponent with the booking repository as well, which
 * already holds the booking itself.
 */
class SaveBookingDataUseCase(
    private val addressRepository: AddressRepository,
    private val paymentRepository: PaymentRepository,
    @Suppress("UNUSED_PARAMETER") bookingRepository: BookingRepository,
) {
    suspend operator fun invoke(booking: Booking) {
        (listOf(booking.pickupAddress) + booking.intermediateStops + listOfNotNull(booking.destinationAddress))
            .forEach { addressRepository.saveAddress(it) }
        paymentRepository.setCurrentPaymentMethod(booking.user.userId, booking.paymentMethod)
    }
}
