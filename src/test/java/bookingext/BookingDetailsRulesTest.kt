/*
 * Checks the top-level rules canBeRated, isPaymentFailure and isPrepaid on minimal bookings.
 * booking builds one fixed booking, paid in the car, in which only the status and the rating vary.
 */
package bookingext

import booking.status.BookingStatus
import booking.status.BookingStatus2
import org.junit.Assert.assertEquals
import org.junit.Test
import se.belberex.entity.Address
import se.belberex.entity.Booking
import se.belberex.entity.CarType
import se.belberex.entity.PayInCar
import se.belberex.entity.PaymentCard
import se.belberex.entity.Rating
import se.belberex.entity.User
import booking.status.AccountStatus

class BookingDetailsRulesTest {
    private val address = Address("1", null, "Vasagatan", "1", null, null, "Stockholm", null, 59.33, 18.06, null,
        emptyList(), emptyList(), true)

    /**
     * Every other field is null, empty or false, so only status and rating can affect canBeRated.
     */
    private fun booking(status: BookingStatus, rating: Rating? = null) = Booking(1, null, null,
        User(1, "a@example.com", phoneNumber = "+46700000000"), null, null, null, PayInCar, null, address, null, false,
        CarType.Taxi, emptyList(), status, null, null, null, null, null, null, null, null, rating, null, null,
        mutableListOf(), null)

    @Test
    fun onlyAFinishedTripWhoseRatingOptionIsOnCanBeRated() {
        // A done trip can be rated with no rating object or a default one, but not once its rating
        // option is off. A trip in the car or canceled cannot be rated at all.
        assertEquals(
            listOf(true, true, false, false, false),
            listOf(
                canBeRated(booking(BookingStatus.DONE)),
                canBeRated(booking(BookingStatus.DONE, Rating())),
                canBeRated(booking(BookingStatus.DONE, Rating(shouldShowRatingOption = false))),
                canBeRated(booking(BookingStatus.IN_CAR)),
                canBeRated(booking(BookingStatus.CANCELED)),
            ),
        )
    }

    @Test
    fun onlyAFailedRefundIsAPaymentFailureAndOnlyPayingInTheCarIsNotPrepaid() {
        // Failed is the only BookingStatus2 entry counted as a payment failure, and a missing
        // status counts as no failure.
        assertEquals(listOf(BookingStatus2.Failed), BookingStatus2.entries.filter { isPaymentFailure(it) })
        assertEquals(false, isPaymentFailure(null))
        assertEquals(false, isPrepaid(PayInCar))
        // A valid card is prepaid, unlike paying in the car.
        assertEquals(true, isPrepaid(PaymentCard("c1", status = AccountStatus.Valid, expiryDate = java.time.LocalDate.of(2030, 1, 1))))
    }
}
