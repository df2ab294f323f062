/*
 * Hosts the profile landing screen, adding a ProfileLandingFragment on first creation, and as
 * BookingNavigator starts BelbeRexActivity with a booking details intent when a booking is opened.
 */
package se.belberex.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import app.navigation2.BookingNavigator
import se.belberex.R
import se.belberex.activities.BelbeRexActivity
import se.belberex.entity.Booking

class ProfileLandingPageActivity : ProfileBaseActivity(), BookingNavigator {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.profile_activity)

        // Skipped on recreation because the fragment manager restores the existing fragment;
        // adding again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(R.id.fragmentContainer, ProfileLandingFragment.newInstance(true))
            }
        }
    }

    /** A row of the profile's booking list opens the booking's details on the main screen. */
    override fun openBookingDetails(booking: Booking) =
        startActivity(BelbeRexActivity.buildOpenBookingDetailsIntent(this, booking, false))

    override fun rebook(booking: Booking, returnTrip: Boolean) {}

    override fun clearBackStack() {}

    companion object {
        /**
         * Lets Java callers use createIntent as a plain static method.
         */
        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, ProfileLandingPageActivity::class.java)
    }
}
