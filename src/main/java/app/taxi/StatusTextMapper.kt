/*
 * Maps booking statuses to display string resources, and Swedish status labels back to
 * BookingStatus. getStatusLabel reads the resource map, applies one override for confirmed
 * bookings while cabs are being searched for, and resolves the chosen resource through the
 * Context.
 */
package app.taxi

import android.content.Context
import se.belberex.R
import booking.status.BookingStatus

object StatusTextMapper {
    /**
     * Several statuses share a label: NO_STATUS and REQUESTED show processing, SEARCHING_FOR_CAR
     * shows confirmed, FAILED shows rejected, and PAYMENT_FAILED and TERMINATED show canceled.
     */
    private val statusLabelResIds = mapOf(
        BookingStatus.NO_STATUS to R.string.bookingStatusProcessing,
        BookingStatus.REQUESTED to R.string.bookingStatusProcessing,
        BookingStatus.NEW to R.string.bookingStatusNew,
        BookingStatus.CONFIRMED to R.string.bookingStatusConfirmed,
        BookingStatus.CONFIRMED_WITH_CHANGES to R.string.bookingStatusAltered,
        BookingStatus.SEARCHING_FOR_CAR to R.string.bookingStatusConfirmed,
        BookingStatus.WAITING to R.string.bookingStatusWaiting,
        BookingStatus.REJECTED to R.string.bookingStatusRejected,
        BookingStatus.FAILED to R.string.bookingStatusRejected,
        BookingStatus.PAYMENT_FAILED to R.string.bookingStatusCanceled,
        BookingStatus.CANCELLATION_REQUESTED to R.string.bookingStatusCancellationRequested,
        BookingStatus.CANCELED to R.string.bookingStatusCanceled,
        BookingStatus.CANCELED_WITH_CONSEQUENCE to R.string.bookingStatusCanceledWithConsequence,
        BookingStatus.DISPATCHED to R.string.bookingStatusCarOnWay,
        BookingStatus.AT_PICKUP to R.string.bookingStatusCarAtPickup,
        BookingStatus.IN_CAR to R.string.bookingStatusInCar,
        BookingStatus.DONE to R.string.bookingStatusDone,
        BookingStatus.TERMINATED to R.string.bookingStatusCanceled,
        BookingStatus.TERMINATED_NO_SHOW to R.string.bookingStatusTerminatedNoShow,
        BookingStatus.ANNULLED to R.string.bookingStatusAnnulled
    )

    /**
     * Keys match exactly, case and spacing included; both no-show keys give TERMINATED_NO_SHOW,
     * while NEW, REJECTED, ANNULLED and some others have no key.
     */
    @JvmField
    val swedishLabelToStatus = mapOf(
        "Begärd" to BookingStatus.REQUESTED,
        "Ej bokad" to BookingStatus.FAILED,
        "Bokad" to BookingStatus.CONFIRMED,
        "Pågående" to BookingStatus.CONFIRMED_WITH_CHANGES,
        "väntar..." to BookingStatus.WAITING,
        "Söker bil" to BookingStatus.SEARCHING_FOR_CAR,
        "Bil på väg" to BookingStatus.DISPATCHED,
        "På adress" to BookingStatus.AT_PICKUP,
        "Kund i bil" to BookingStatus.IN_CAR,
        "Utförd" to BookingStatus.DONE,
        "Avbeställd" to BookingStatus.CANCELED,
        "Avslutad" to BookingStatus.TERMINATED,
        "Avslutad/No show" to BookingStatus.TERMINATED_NO_SHOW,
        "Avslutad/N" to BookingStatus.TERMINATED_NO_SHOW,
    )

    fun getStatusLabel(
        context: Context,
        statusKey: BookingStatus,
        searchingForCabs: Boolean
    ): String {
        // Only CONFIRMED is overridden; SEARCHING_FOR_CAR with searchingForCabs true still takes
        // the plain confirmed label from the map.
        val labelResId: Int? = when {
            searchingForCabs && statusKey == BookingStatus.CONFIRMED -> R.string.bookingStatusConfirmedSearchingForCab
            else -> statusLabelResIds[statusKey]
        }
        // A status missing from the map yields an empty string.
        return labelResId?.let {
            context.getString(it)
        } ?: ""
    }
}
