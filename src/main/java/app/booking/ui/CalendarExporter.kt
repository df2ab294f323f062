/*
 * Turns a Booking into a prefilled calendar entry. addEvent takes the booking time as a 30-minute
 * window and builds a multi-line description of route, car, price, payment, passenger, flight,
 * extras and notes. It then passes everything to the system calendar insert screen through an
 * ACTION_INSERT intent. Nothing is written to the calendar directly; the app that handles the
 * intent lets the user confirm the event.
 */
package app.booking.ui

import util2.firstPropertyValue
import app.formatting.PaymentFormatter
import bookingext.displayName
import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import android.text.TextUtils
import app.di2.formatPrice
import app.mapping.getPriceType
import se.belberex.R
import booking.status.PriceType
import datetime.addMinutes
import se.belberex.entity.Booking
import util2.extraLabelRes

class CalendarExporter(val context: Context) {

    /**
     * Extras are joined with joinToString's default ", " separator, so two extras give "A, B". An
     * empty list gives the no_extras text.
     */
    private fun describeExtras(booking: Booking): String =
        booking.extras.takeIf { it.isNotEmpty() }?.joinToString { extra -> context.getString(extra.extraLabelRes()) }
            ?: context.getString(R.string.no_extras)

    fun addEvent(booking: Booking) {
        // A booking without a date and time produces no event and starts no activity.
        val startTime = booking.dateTime ?: return
        val startMillis = startTime.toEpochMilli()
        // the event is given a fixed length of 30 minutes
        val endMillis = startTime.addMinutes(30).toEpochMilli()
        val title = context.getString(R.string.title_calendar_event)
        // Every appended line ends in '\n'. The final trim drops the last one, along with any
        // leading or trailing characters at or below ' '.
        val description = buildString {
            append(context.getString(R.string.pickup)).append(": ").append(booking.pickupAddress.addressText).append('\n')
            booking.destinationAddress?.let {
                append(context.getString(R.string.destination)).append(": ").append(it.addressText).append('\n')
            }
            // jobId must be non-null here; the !! operator throws NullPointerException otherwise.
            append(context.getString(R.string.job_id)).append(": ").append(booking.jobId!!).append('\n')
            // The car type is written as "title (subtitle)", both taken from PaymentFormatter
            // resources.
            val carType = context.getString(PaymentFormatter.subtitleRes(booking.carType))
            append(context.getString(R.string.car_type)).append(": ")
                .append(context.getString(PaymentFormatter.titleRes(booking.carType))).append(" (").append(carType).append(")\n")
            // Only PriceType.Fixed shows the formatted amount. Any other type gets the estimated
            // label and the meter_price text in place of a number.
            val priceTitleRes = if (booking.getPriceType() == PriceType.Fixed)
                R.string.fixed_price else R.string.estimated_price
            val price = if (booking.getPriceType() == PriceType.Fixed)
                formatPrice(booking.price, context) else context.getString(R.string.meter_price)
            append(context.getString(priceTitleRes)).append(": ").append(price).append('\n')
            append(context.getString(R.string.payment_method)).append(": ")
                .append(booking.paymentMethod.displayName(context)).append('\n')
            // TextUtils.isEmpty is true for both null and "", so the reference line is skipped in
            // either case.
            if (!TextUtils.isEmpty(booking.reference)) {
                append(context.getString(R.string.reference)).append(": ")
                    .append(booking.reference).append('\n')
            }
            append(context.getString(R.string.passenger_name)).append(": ").append(booking.passengerName).append('\n')
            append(context.getString(R.string.passenger_phone))
                .append(": ").append(booking.passengerPhone).append('\n')
            val flightInfo = booking.flightInfo
            // Flight and baggage lines appear only when the flight number is present and
            // non-empty. Baggage reads "without" when hasCheckedBaggage is false or null.
            flightInfo?.flightNumber?.takeIf { it.isNotEmpty() }?.let { flightNumber ->
                val baggageInfoRes = if (flightInfo?.hasCheckedBaggage == true)
                    R.string.with_baggage else R.string.without_baggage
                append(context.getString(R.string.flight_number)).append(": ")
                    .append(flightNumber).append('\n')
                append(context.getString(R.string.baggage)).append(": ")
                    .append(context.getString(baggageInfoRes)).append('\n')
            }
            append(context.getString(R.string.extras)).append(": ")
                .append(describeExtras(booking)).append('\n')
            if (!TextUtils.isEmpty(booking.message)) {
                append(context.getString(R.string.message)).append(": ").append(booking.message).append('\n')
            }
            // The pickup's first property value goes last, set off by a blank line.
            booking.pickupAddress.firstPropertyValue()
                ?.takeIf { it.isNotEmpty() }?.let { info ->
                    append('\n')
                        .append(info)
                        .append('\n')
                }
        }.trim { it <= ' ' }
        // The pickup address also fills the event location, and the event is marked busy.
        val intent = Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startMillis)
            .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endMillis)
            .putExtra(CalendarContract.Events.TITLE, title)
            .putExtra(CalendarContract.Events.DESCRIPTION, description)
            .putExtra(CalendarContract.Events.EVENT_LOCATION, booking.pickupAddress.addressText)
            .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY)
        // If no installed app handles this intent, startActivity throws ActivityNotFoundException.
        context.startActivity(intent)
    }

}
