package bookingext

import android.content.Context
import app.booking.StringIds
import booking.status.BookingStatus2
import se.belberex.entity.Booking
import se.belberex.entity.PayInCar
import se.belberex.entity.PaymentCard
import se.belberex.entity.PaymentMethod
import se.belberex.entity.TSABAccount
import util2.isDone

/** A finished trip can be rated unless the backend has turned the rating option off. */
fun canBeRated(booking: Booking): Boolean = booking.isDone() && booking.rating?.shouldShowRatingOption != false

/** Paid in the app ahead of the trip: a card; an account is invoiced and pay-in-car is paid in the car. */
fun isPrepaid(paymentMethod: PaymentMethod): Boolean = paymentMethod is PaymentCard

/** The refund of a cancelled booking did not go through. */
fun isPaymentFailure(refundStatus: BookingStatus2?): Boolean = refundStatus == BookingStatus2.Failed

/** The payment method as the details list names it. */
fun PaymentMethod.displayName(context: Context): String = when (this) {
    PayInCar -> context.getString(StringIds.PAY_IN_CAR)
    is TSABAccount -> name ?: context.getString(StringIds.ACCOUNT_PAYMENT)
    is PaymentCard -> listOfNotNull(cardType, maskedAccount?.takeLast(4)).joinToString(" ")
}
