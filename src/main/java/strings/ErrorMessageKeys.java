package strings;

import se.belberex.R;

/** Texts for failed profile changes, under the names the callers use, pointing at the app's R. */
public abstract class ErrorMessageKeys {
    public static int ongoingTripsError = R.string.delete_profile_has_bookings_error;
    public static int pendingPaymentsError = R.string.delete_profile_has_payments_error;
    public static int genericError = R.string.generic_error_message_delete_user;
}
