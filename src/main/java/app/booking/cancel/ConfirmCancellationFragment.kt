/*
 * Asks the user to confirm cancelling a booking that arrives in the fragment arguments.
 * newInstance stores the booking, and onCreateDialog reads it back to build the dialog. It picks
 * an optional notice from the refund status, or from the dispatch status together with the payment
 * method. Confirming posts an empty result under REQUEST_CANCELLATION for the caller to listen
 * for, while the negative button only dismisses.
 */
package app.booking.cancel

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import app.res2.StringRes
import booking.status.BookingStatus
import booking.status.BookingStatus2
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import se.belberex.entity.Booking
import se.belberex.entity.PayInCar

internal class ConfirmCancellationFragment() : DialogFragment() {
    companion object {
        private const val ARG_BOOKING = "ARG_BOOKING"
        const val REQUEST_CANCELLATION = "confirm_cancellation_request"
        /**
         * This is the only path that stores the booking, so a fragment created any other way makes
         * onCreateDialog throw.
         */
        fun newInstance(booking: Booking): ConfirmCancellationFragment {
            return ConfirmCancellationFragment().apply {
                arguments = bundleOf(ARG_BOOKING to booking)
            }
        }
        private fun onConfirmCancel(
            fragment: ConfirmCancellationFragment,
            di: DialogInterface,
            i: Int
        ) {
            // The bundle is empty, so listeners learn only that cancellation was confirmed; the
            // dialog and button arguments go unused.
            fragment.setFragmentResult(REQUEST_CANCELLATION, bundleOf())
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): AppCompatDialog {
        val args = arguments
        if (args != null) {
            // The class-typed getParcelable is used only on API levels above TIRAMISU, and the
            // untyped overload otherwise.
            val booking = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU)
                args.getParcelable(ARG_BOOKING, Booking::class.java) else
                args.getParcelable<Booking>(ARG_BOOKING)
            if (booking != null) {
                val paymentMethod = booking.paymentMethod
                val isPaidOnline = booking.refundStatus == BookingStatus2.Paid
                // A Paid refund status wins over dispatch state. A DISPATCHED or AT_PICKUP booking
                // with a non-null, non-PayInCar method gets the prepaid notice, and anything else,
                // such as PayInCar, gets no message.
                val iconRes = when {
                    isPaidOnline -> StringRes.cancellationPaidNotice
                    (booking.status == BookingStatus.DISPATCHED ||
                            booking.status == BookingStatus.AT_PICKUP) &&
                            paymentMethod != null && paymentMethod !is PayInCar -> StringRes.cancellationPrepaidNotice
                    else -> null
                }
                val builder = MaterialAlertDialogBuilder(requireContext())
                    .setTitle(StringRes.confirmCancellationPrompt)
                if (iconRes != null) {
                    builder.setMessage(iconRes)
                }
                return builder
                    .setPositiveButton(StringRes.confirmCancellationAction) { di, i -> onConfirmCancel(this, di, i) }
                    .setNegativeButton(StringRes.dismissAction, null)
                    .create()
            }
        }
        // This is reached when either the arguments or the parcelled booking is null.
        throw NullPointerException("Missing booking in ConfirmCancellationFragment")
    }
}
