/*
 * State for completing a booking: a loading flag plus an optional dialog, performed booking and
 * payment redirect, all false or null by default.
 */
package app.booking.state

import se.belberex.entity.Booking
import se.belberex.entity.PaymentRedirect
import se.belberex.feature.booking.confirmation.DialogState

internal data class CompletionState(
    val isLoading: Boolean = false,
    val dialog: DialogState? = null,
    val performedBooking: Booking? = null,
    val paymentRedirect: PaymentRedirect? = null
)
