package strings

import se.belberex.R

/** The texts shown when deleting the user fails, by the reason the API gives. */
object ErrorMessageKeys {
    val ongoingTripsError = R.string.delete_profile_has_bookings_error
    val pendingPaymentsError = R.string.delete_profile_has_payments_error
    val genericError = R.string.generic_error_message_delete_user
}
