/*
 * Shows the trip rating screen for one booking: the activity reads a Booking from its launch
 * intent and places a RatingFragment for it into the fragment container. createIntent puts the
 * booking under the same extra key that onCreate reads.
 */
package se.belberex.rating

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import app.res2.LayoutIds
import app.res2.ViewIds
import se.belberex.entity.Booking

class FeedbackActivity : RatingBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.feedbackActivity)

        // On recreation the fragment manager restores the tagged fragment itself, so a second copy
        // is added only when none exists yet.
        if (supportFragmentManager.findFragmentByTag("RatingFragment") == null) {
            // API levels above 33 use the class-typed lookup; older ones use the deprecated
            // untyped call.
            val booking: Booking? = if (Build.VERSION.SDK_INT > 33) {
                intent.getParcelableExtra(/* key = */ "EXTRA_BOOKING", /* clazz = */ Booking::class.java)
            } else {
                @Suppress("DEPRECATION") intent.getParcelableExtra("EXTRA_BOOKING")
            }

            // With no booking in the intent no fragment is added, so the container stays empty.
            if (booking != null) {
                supportFragmentManager.beginTransaction()
                    .add(ViewIds.fragmentContainer, RatingFragment.newInstance(booking), /* tag = */
                        "RatingFragment").commit()
            }
        }
    }

    companion object {
        /**
         * Creates intent to open FeedbackActivity
         * @param context current context
         * @param booking [Booking] to rate
         * @return Intent to start the activity
         */
        fun createIntent(context: Context, booking: Booking): Intent {
            return Intent(context, FeedbackActivity::class.java).putExtra("EXTRA_BOOKING", booking)
        }
    }
}
