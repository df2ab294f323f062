/*
 * Composes BookingNavigation and BookingConfirmationOverviewRoute inside TestHiltActivity, reusing
 * a BookingViewModelTest for its stub server and manager builders. Each test fills
 * TestHiltActivity.models before building the activity, because hiltViewModel in the screens looks
 * up its factories there. The factories close over the test's manager, so screens and assertions
 * share one state. The booking tests click the book button, then poll until onBookingPerformed has
 * recorded the booking.
 */
package booking2

import address.AddressValidator
import androidx.activity.compose.setContent
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import booking.BookingViewModelTest
import dagger.hilt.android.internal.lifecycle.TestHiltActivity
import history.GetHistoricAddressesUseCase
import org.junit.After
import org.junit.Rule
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import se.belberex.entity.Booking
import se.belberex.feature.booking.confirmation.BookingConfirmationOverviewRoute
import se.belberex.feature.booking.confirmation.BookingConfirmationViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import se.belberex.data.api.NoAnalytics
import se.belberex.feature.booking.search.twostopsearch.SearchStartViewModel

/** The booking flow host as BookingFragment composes it, on the booking manager against the stub server. */
@RunWith(RobolectricTestRunner::class)
class BookingNavigationTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own stub server, which is
     * stopped in tearDown.
     */
    private val stub = BookingViewModelTest()

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = stub.tearDown()

    @Test
    fun theFlowStartsOnTheTwoStopSearch() = with(stub) {
        val manager = bookingManager()
        // models is a shared companion variable, so each test replaces the whole map before its
        // activity is created.
        TestHiltActivity.models = mapOf(SearchStartViewModel::class.java.name to {
            SearchStartViewModel(manager, addresses, NoAnalytics, AddressValidator(addresses), GetHistoricAddressesUseCase(addresses))
        })
        // Assigned during composition and read only after the looper has been idled.
        lateinit var navController: NavHostController
        Robolectric.buildActivity(TestHiltActivity::class.java).setup().get().setContent {
            navController = rememberNavController()
            BookingNavigation(navController = navController, bookingManager = manager, backHandlingEnabled = true,
                onAddressesUpdated = {}, onSelectOnMapUpdated = {}, onOverviewStateUpdated = {}, onUserLocationButtonClicked = {},
                onCloseButtonHelperVisibilityChanged = {}, onCloseButtonClicked = {}, onBookingPerformed = { _, _ -> })
        }
        // Idling runs the first composition, which puts the host on its start destination.
        ShadowLooper.idleMainLooper()
        assertEquals("booking/search/start", navController.currentDestination?.route)
    }

    @Test
    fun theConfirmationBooksOnTheStubAndHandsTheBookingOn() = with(stub) {
        val manager = pricedTwoStopManager()
        // Both factories are given because the host composes its start destination, the two-stop
        // search, before the effect below navigates away from it.
        TestHiltActivity.models = mapOf(BookingConfirmationViewModel::class.java.name to { BookingConfirmationViewModel(manager, NoAnalytics) },
            SearchStartViewModel::class.java.name to {
                SearchStartViewModel(manager, addresses, NoAnalytics, AddressValidator(addresses), GetHistoricAddressesUseCase(addresses))
            })
        var performed: Booking? = null
        Robolectric.buildActivity(TestHiltActivity::class.java).setup().get().setContent {
            val navController = rememberNavController()
            BookingNavigation(navController = navController, bookingManager = manager, backHandlingEnabled = true,
                onAddressesUpdated = {}, onSelectOnMapUpdated = {}, onOverviewStateUpdated = {}, onUserLocationButtonClicked = {},
                onCloseButtonHelperVisibilityChanged = {}, onCloseButtonClicked = {}, onBookingPerformed = { booking, _ -> performed = booking })
            // LaunchedEffect(Unit) runs once after the first composition, moving to the
            // confirmation screen.
            LaunchedEffect(Unit) { navController.navigate("booking/confirmation") }
        }
        // Substring match, because the button's text continues past this prefix.
        compose.onNodeWithText("BOOK FOR ", substring = true).performClick()
        // The booking resumes on the main looper, which the rule idles while the test thread waits.
        repeat(100) { if (performed == null) { compose.waitForIdle(); Thread.sleep(100) } }
        assertEquals("Cia Carlsson", performed!!.passengerName)
    }

    @Test
    fun aPickupAloneIsConfirmedWithoutADestinationAndBooked() = with(stub) {
        val manager = pickupOnlyManager()
        // As the car list does on entry: no destination means the meter price.
        manager.alignPaymentMethodState()
        TestHiltActivity.models = mapOf(BookingConfirmationViewModel::class.java.name to { BookingConfirmationViewModel(manager, NoAnalytics) })
        var performed: Booking? = null
        Robolectric.buildActivity(TestHiltActivity::class.java).setup().get().setContent {
            // The confirmation route is composed on its own, without the navigation host.
            BookingConfirmationOverviewRoute(onBack = {}, onBookingPerformed = { booking, _ -> performed = booking },
                onMessageClicked = {}, onPassengerClicked = {}, onReferenceClicked = {})
        }
        // An exact match here, unlike the substring match used for the two-stop confirmation.
        compose.onNodeWithText("BOOK").performClick()
        repeat(100) { if (performed == null) { compose.waitForIdle(); Thread.sleep(100) } }
        assertEquals("Cia Carlsson", performed!!.passengerName)
    }
}
