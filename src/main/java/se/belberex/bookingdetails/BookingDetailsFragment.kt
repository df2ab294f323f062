package se.belberex.bookingdetails

import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.updatePadding
import app.insets.InitialPadding
import logging.Logger
import app.navigation2.BookingNavigator
import app.ui.binding.BookingDetailsBinding
import kotlinx.coroutines.flow.collectLatest
import se.belberex.entity.Booking

class BookingDetailsFragment : BookingDetailsFragmentBase() {

    /**
     * collectLatest drops handling of an older emission once a newer one arrives. A success shows
     * the emitted booking; a failure falls back to the booking the details view already holds.
     */
    private suspend fun observeBooking() {
        detailsView().bookingFlow().collectLatest {
            if (it.isSuccess) {
                invokePriceDialog(it.getOrThrow())
            }
            if (it.exceptionOrNull() != null) {
                invokePriceDialog(booking = detailsView().booking)
            }
        }
    }

    /**
     * A failure is only logged. A success cancels the notification tagged "notification_status"
     * whose id is the job id; toInt keeps only the low 32 bits of a Long.
     */
    private fun updateNotificationStatus(booking: Result<Booking>) {

        booking.exceptionOrNull()?.let {
            Logger.d(it)
        }

        booking.onSuccess {
            NotificationManagerCompat.from(requireContext()).cancel("notification_status", it.jobId!!.toInt())
        }
    }

    /**
     * GONE takes both buttons out of the layout, so they leave no gap.
     */
    private fun hideTripButtons(binding: BookingDetailsBinding) {
        binding.bookReturnTrip.isGone = true
        binding.bookSameTrip.isGone = true
    }

    /**
     * The booking is opened before the back stack is cleared. A null navigator skips the clearing.
     */
    private fun openBookingAndClearBackStack() {
        val navigator = BookingNavigator.fromActivity(requireActivity())
        fragmentListener().openBooking(booking = detailsView().booking, recreate = false)
        navigator?.clearBackStack()
    }
}

// Adds the bottom inset to the view's initial bottom padding.
private object BottomPaddingListener : (View, WindowInsetsCompat, InitialPadding) -> WindowInsetsCompat {
    /**
     * Starts from the initial padding rather than the current one, so repeated inset passes do not
     * pile up. Example: initial 16 plus inset 48 gives 64 every time.
     */
    fun applyBottomPadding(view: View, insets: WindowInsetsCompat, initialPadding: InitialPadding): WindowInsetsCompat {
        view.updatePadding(bottom = initialPadding.bottom + insets.f(WindowInsetsCompat.Type.h()).d)
        return insets
    }

    override fun invoke(view: View, insets: WindowInsetsCompat, initialPadding: InitialPadding): WindowInsetsCompat {
        return applyBottomPadding(view, insets, initialPadding)
    }
}

// Adds the bottom inset to the view's initial bottom padding.
private object BottomPaddingListener2 : (View, WindowInsetsCompat, InitialPadding) -> WindowInsetsCompat {
    fun applyBottomPadding(view: View, insets: WindowInsetsCompat, initialPadding: InitialPadding): WindowInsetsCompat {
        view.updatePadding(bottom = initialPadding.bottom + insets.f(WindowInsetsCompat.Type.h()).d)
        return insets
    }

    override fun invoke(view: View, insets: WindowInsetsCompat, initialPadding: InitialPadding): WindowInsetsCompat {
        return applyBottomPadding(view, insets, initialPadding)
    }
}
