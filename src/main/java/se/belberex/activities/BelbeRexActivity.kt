package se.belberex.activities

import analytics.Analytics
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import app.booking.ui2.BookingHostFragment
import app.booking2.BookingListView
import app.booking4.AuthRepository
import app.booking4.ConsumedItemsRepository
import app.booking4.PushDataStore
import app.booking4.UserDataRepository
import app.booking4.UserRepository
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.navigation2.BookingNavigator
import main.MainPresenter
import main.MainView
import se.belberex.R
import se.belberex.bookingdetails.BookingDetailsFragment
import se.belberex.bookingdetails.BookingDetailsParameter
import se.belberex.bookingmap.BookingMapFragment
import se.belberex.entity.Booking
import se.belberex.feature.appretirement.AppRetirementActivity
import se.belberex.feature.marketingconsent.onboarding.MarketingConsentActivity
import se.belberex.feature.whatsnew.WhatsNewFragment
import se.belberex.onboarding.OnboardingActivity
import se.belberex.rating.FeedbackActivity

/**
 * The main screen: the booking host (map and booking flow) with the booking details over it.
 * Intents built by the companion open a booking's details or the rating of a trip.
 */
class BelbeRexActivity : BelbeRexActivityBase(), MainView, BookingListView, BookingNavigator {
    lateinit var presenter: MainPresenter
    lateinit var pushRepository: PushDataStore
    lateinit var authRepository: AuthRepository
    lateinit var userDataRepository: UserDataRepository
    lateinit var userRepository: UserRepository
    lateinit var whatsNewRepository: ConsumedItemsRepository
    lateinit var analytics: Analytics

    private val bookingHost: BookingHostFragment?
        get() = supportFragmentManager.findFragmentByTag(HOST_TAG) as? BookingHostFragment

    /** The map screen inside the booking host; null until the host has added it. */
    val mapFragment: BookingMapFragment?
        get() = bookingHost?.map

    fun getBookingDetailsFragment(): BookingDetailsFragment? =
        supportFragmentManager.findFragmentByTag(DETAILS_TAG) as? BookingDetailsFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        if (savedInstanceState == null) {
            // Primary, so a back press pops the screens the host stacks over the map (select car, extras, payment).
            supportFragmentManager.commit { BookingHostFragment().let { replace(R.id.mainContainer, it, HOST_TAG).setPrimaryNavigationFragment(it) } }
        }
        presenter.setCallback(this)
        presenter.restoreState(savedInstanceState?.getBundle(PRESENTER_STATE))
        // A recreated activity has already handled its intent.
        if (savedInstanceState == null) handleIntent(intent)
        // On a fresh start: the onboarding until it is completed, otherwise what's new while it has unseen items;
        // then the marketing consent once the loaded user is asked for it.
        if (savedInstanceState == null) lifecycleScope.launch {
            if (!userDataRepository.isOnboardingCompleted()) {
                startActivity(OnboardingActivity.createIntent(this@BelbeRexActivity))
            } else if (whatsNewRepository.hasPendingItems()) {
                supportFragmentManager.commit {
                    add(R.id.mainContainer, WhatsNewFragment.createInstance())
                    addToBackStack(null)
                }
            }
            userRepository.loggedInFlow.first { it }
            startActivity(MarketingConsentActivity.createIntent(this@BelbeRexActivity))
        }
        // The booking flow takes the back press while it has a step to go back to.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (bookingHost?.canGoBack() == true) return
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        })
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        presenter.start()
    }

    override fun onStop() {
        presenter.stop()
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(PRESENTER_STATE, presenter.saveState())
    }

    override fun onDestroy() {
        presenter.pause()
        super.onDestroy()
    }

    private fun handleIntent(intent: Intent) {
        val booking = (if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(EXTRA_BOOKING, Booking::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(EXTRA_BOOKING)
        }) ?: return
        if (intent.getBooleanExtra(EXTRA_RATE_TRIP, false)) {
            presenter.rateTrip(booking)
        } else {
            presenter.openBooking(booking, intent.getBooleanExtra(EXTRA_FINISHED, false))
        }
    }

    override fun showBookingDetails(booking: Booking, finished: Boolean) {
        supportFragmentManager.commit {
            replace(R.id.mainContainer, BookingDetailsFragment.newInstance(BookingDetailsParameter(booking, finished)), DETAILS_TAG)
            addToBackStack(DETAILS_TAG)
        }
    }

    override fun openBookingDetails(booking: Booking) {
        presenter.openBooking(booking, false)
    }

    override fun rebook(booking: Booking, returnTrip: Boolean) {
        // Back to the booking host, which opens the booking in the map's flow.
        supportFragmentManager.popBackStackImmediate(DETAILS_TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        bookingHost?.showBooking(booking, returnTrip)
    }

    override fun clearBackStack() {
        supportFragmentManager.popBackStackImmediate(DETAILS_TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    override fun showRating(booking: Booking) {
        startActivity(FeedbackActivity.createIntent(this, booking))
    }

    override fun showUpdateRequired() {
        startActivity(Intent(this, AppRetirementActivity::class.java))
    }

    override fun awaitContinue() {}

    override fun showUpcomingCount(count: Int) {}

    override fun showRejectedBooking(booking: Booking) = showBookingDetails(booking, false)

    companion object {
        private const val HOST_TAG = "BookingHostFragment"
        private const val DETAILS_TAG = "BookingDetailsFragment"
        private const val PRESENTER_STATE = "se.belberex.MAIN_PRESENTER"
        private const val EXTRA_BOOKING = "se.belberex.BOOKING"
        private const val EXTRA_FINISHED = "se.belberex.BOOKING_FINISHED"
        private const val EXTRA_RATE_TRIP = "se.belberex.RATE_TRIP"

        @JvmStatic
        fun createIntent(context: Context, booking: Booking?, finished: Boolean): Intent =
            Intent(context, BelbeRexActivity::class.java)
                .putExtra(EXTRA_BOOKING, booking)
                .putExtra(EXTRA_FINISHED, finished)

        @JvmStatic
        fun buildOpenBookingDetailsIntent(context: Context, booking: Booking?, finished: Boolean): Intent =
            createIntent(context, booking, finished)

        @JvmStatic
        fun buildRateTripIntent(context: Context, booking: Booking): Intent =
            Intent(context, BelbeRexActivity::class.java)
                .putExtra(EXTRA_BOOKING, booking)
                .putExtra(EXTRA_RATE_TRIP, true)
    }
}
