/*
 * Shows a dialog when a local broadcast for the booking-finished action arrives while an activity
 * built on this class is in the foreground. The receiver is registered in onResume and
 * unregistered in onPause, so broadcasts sent while paused never reach it. On receipt it reads the
 * booking and a details-visible flag from the intent and hands both to showBookingDialog, which
 * subclasses can also call directly.
 */
package se.belberex.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.res2.StringRes
import se.belberex.entity.Booking
import util2.isCard

/**
 * A base class for Activities which shows a dialog whenever a booking finished event
 * is broadcast while the activity is resumed.
 */
abstract class AbstractBookingActivity : AppCompatActivity() {
    companion object

    private val bookingReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The typed getParcelableExtra is used only above API 33; on API 33 and below the
            // untyped call is cast, and a missing or non-Booking extra gives null.
            val booking: Booking? = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("se.belberex.BOOKING", Booking::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>("se.belberex.BOOKING") as? Booking
            }

            // A missing flag reads as false, which lets the dialog offer its show-booking button.
            val detailsVisible = intent.getBooleanExtra("se.belberex.DETAILS_ARE_VISIBLE", false)
            showBookingDialog(this@AbstractBookingActivity, booking, detailsVisible)
        }
    }

    fun showBookingDialog(context: Context?, booking: Booking?, detailsVisible: Boolean) {
        MaterialAlertDialogBuilder(this).apply {
            setMessage(StringRes.booking_finished).setNegativeButton(StringRes.ok, null)

            // A card payment replaces the plain message with one that names the booking's user.
            if (booking != null && booking.paymentMethod.isCard()) {
                setMessage(getString(StringRes.booking_finished_card_payment, booking.user.fullName))
            }

            // The show-booking button is offered only when the booking is known and its details
            // are not already on screen.
            if (!detailsVisible && booking != null) {
                setPositiveButton(StringRes.show_booking) { _, _ ->
                    val fromMainActivity = BelbeRexActivity.createIntent(this@AbstractBookingActivity, booking, false)
                    startActivity(fromMainActivity)
                }
            }
        }.show()
    }
    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(bookingReceiver)
    }

    override fun onResume() {
        super.onResume()
        LocalBroadcastManager.getInstance(this).registerReceiver(
            bookingReceiver,
            IntentFilter("se.belberex.EVENT_BOOKING_FINISHED"))
    }
}
