package booking2

import address.AddressValidator
import androidx.activity.compose.setContent
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import booking.BookingViewModelTest
import dagger.hilt.android.internal.lifecycle.TestHiltActivity
import history.GetHistoricAddressesUseCase
import org.junit.After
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
    private val stub = BookingViewModelTest()

    @After
    fun tearDown() = stub.tearDown()

    @Test
    fun theFlowStartsOnTheTwoStopSearch() = with(stub) {
        val manager = bookingManager()
        TestHiltActivity.models = mapOf(SearchStartViewModel::class.java.name to {
            SearchStartViewModel(manager, addresses, NoAnalytics, AddressValidator(addresses), GetHistoricAddressesUseCase(addresses))
        })
        lateinit var navController: NavHostController
        Robolectric.buildActivity(TestHiltActivity::class.java).setup().get().setContent {
            navController = rememberNavController()
            BookingNavigation(navController = navController, bookingManager = manager, backHandlingEnabled = true,
                onAddressesUpdated = {}, onSelectOnMapUpdated = {}, onOverviewStateUpdated = {}, onUserLocationButtonClicked = {},
                onCloseButtonHelperVisibilityChanged = {}, onCloseButtonClicked = {}, onBookingPerformed = { _, _ -> })
        }
        ShadowLooper.idleMainLooper()
        assertEquals("booking/search/start", navController.currentDestination?.route)
    }
}
