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
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.navigation2.BookingNavigator
import main.MainPresenter
import main.MainView
import se.belberex.R
import se.belberex.bookingdetails.BookingDetailsFragment
import se.belberex.bookingdetails.BookingDetailsParameter
import se.belberex.bookinglist.BookingListParentFragment
import se.belberex.bookingmap.BookingMapFragment
import se.belberex.entity.Booking
import se.belberex.feature.appretirement.AppRetirementActivity
import se.belberex.feature.marketingconsent.onboarding.MarketingConsentActivity
import se.belberex.feature.whatsnew.WhatsNewFragment
import se.belberex.onboarding.OnboardingActivity
import se.belberex.profile.ProfileLandingFragment
import se.belberex.rating.FeedbackActivity

/**
 * The main screen: its menu shows the booking host (map and booking flow), the booking list or the profile, with the
 * booking details over them.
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

    private val menu get() = findViewById<BottomNavigationView>(R.id.mainMenu)!!

    fun getBookingDetailsFragment(): BookingDetailsFragment? =
        supportFragmentManager.findFragmentByTag(DETAILS_TAG) as? BookingDetailsFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        if (savedInstanceState == null) {
            // Primary, so a back press pops the screens the host stacks over the map (select car, extras, payment).
            supportFragmentManager.commit { BookingHostFragment().let { replace(R.id.fragmentContainer, it, HOST_TAG).setPrimaryNavigationFragment(it) } }
        }
        menu.setOnItemSelectedListener { showMenuScreen(it.itemId); true }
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
                    add(R.id.fragmentContainer, WhatsNewFragment.createInstance())
                    addToBackStack(null)
                }
            }
            userRepository.shouldConsentToMarketingFlow.first { it }
            startActivity(MarketingConsentActivity.createIntent(this@BelbeRexActivity))
        }
        // When the session ends (log out, delete account, a forced logout), back to StartupActivity: sign-up.
        lifecycleScope.launch {
            authRepository.getActivationCompletedFlow().dropWhile { it != true }.first { it != true }
            startActivity(Intent(this@BelbeRexActivity, StartupActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            finish()
        }
        // The booking flow on screen takes the back press while it has a step to go back to.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (bookingHost?.isVisible == true && bookingHost?.canGoBack() == true) return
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

    /** The menu's screens stay added, each with its state: the chosen one is shown and takes the back press, the others are hidden. */
    private fun showMenuScreen(itemId: Int) {
        supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val tag = when (itemId) { R.id.menu_list_bookings -> LIST_TAG; R.id.menu_profile -> PROFILE_TAG; else -> HOST_TAG }
        supportFragmentManager.commit {
            supportFragmentManager.fragments.filter { it.id == R.id.fragmentContainer }.forEach { hide(it) }
            val screen = supportFragmentManager.findFragmentByTag(tag)?.also { show(it) }
                ?: (if (tag == LIST_TAG) BookingListParentFragment() else ProfileLandingFragment.newInstance(false)).also { add(R.id.fragmentContainer, it, tag) }
            setPrimaryNavigationFragment(screen)
        }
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
            replace(R.id.fragmentContainer, BookingDetailsFragment.newInstance(BookingDetailsParameter(booking, finished)), DETAILS_TAG)
            addToBackStack(DETAILS_TAG)
        }
    }

    override fun openBookingDetails(booking: Booking) {
        presenter.openBooking(booking, false)
    }

    override fun rebook(booking: Booking, returnTrip: Boolean) {
        // Back to the booking host, which opens the booking in the map's flow.
        supportFragmentManager.popBackStackImmediate(DETAILS_TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        menu.selectedItemId = R.id.menu_book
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
        private const val LIST_TAG = "MenuBookingList"
        private const val PROFILE_TAG = "MenuProfile"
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
