/*
 * Hosts the booking flow in a Compose NavHost and registers its screens as one nested graph.
 * BookingNavigation builds the host with no-animation transitions and hands off to
 * addBookingGraph, which wires the search, pre-book, QuadeTix, intention and confirmation graphs
 * to one navController. Forward steps are callbacks that call navigateToRoute with the next
 * BookingRoute: search branches to QuadeTix or pre-book, both continue to intention, and intention
 * continues to confirmation. UI state and the finished booking leave through the callback
 * parameters.
 */
package booking2

import util2.hasFlightNumber
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.booking.intentionGraph
import app.booking.search.searchGraph
import app.booking.state.confirmationGraph
import app.navigation3.navigateToRoute
import app.navigation3.navigationGraph
import booking.BookingViewModel
import booking.firstStopAddress
import nortador.quadeTixGraph
import nortador.preBookGraph
import se.belberex.entity.Address
import se.belberex.entity.Booking
import se.belberex.entity.PaymentRedirect

/**
 * navController defaults to a remembered controller, so callers who must drive navigation from
 * outside pass their own. onCloseButtonClicked receives the close action that the search graph
 * wants run.
 */
@Composable
fun BookingNavigation(
    modifier: Modifier = Modifier,
    navController: NavHostController = rememberNavController(),
    bookingManager: BookingViewModel,
    backHandlingEnabled: Boolean,
    onAddressesUpdated: (List<Address>) -> Unit,
    onSelectOnMapUpdated: (Boolean) -> Unit,
    onOverviewStateUpdated: (Boolean) -> Unit,
    onUserLocationButtonClicked: () -> Unit,
    onCloseButtonHelperVisibilityChanged: (Boolean) -> Unit,
    onCloseButtonClicked: (() -> Unit) -> Unit,
    onBookingPerformed: (Booking, PaymentRedirect?) -> Unit
) {
    // All four transition lambdas return None, so every push and back pop is instant. The start
    // destination is the "booking" root string, which addBookingGraph passes to navigationGraph
    // along with BookingSearchRoute.
    NavHost(
        navController = navController,
        startDestination = BookingRoute.root,
        modifier = modifier,
        enterTransition = { BookingEnterTransition.createEnterTransition(this) },
        exitTransition = { BookingExitTransition.createExitTransition(this) },
        popEnterTransition = { BookingPopEnterTransition.createPopEnterTransition(this) },
        popExitTransition = { BookingPopExitTransition.createPopExitTransition(this) }
    ) {
        addBookingGraph(
            navController,
            bookingManager,
            backHandlingEnabled,
            onAddressesUpdated,
            onSelectOnMapUpdated,
            onOverviewStateUpdated,
            onUserLocationButtonClicked,
            onCloseButtonHelperVisibilityChanged,
            onCloseButtonClicked,
            onBookingPerformed
        )
    }
}

/**
 * As a NavGraphBuilder extension it can also embed the booking flow in another NavHost. It keeps
 * no state of its own and only registers destinations and their navigation callbacks.
 */
fun NavGraphBuilder.addBookingGraph(
    navController: NavHostController,
    bookingManager: BookingViewModel,
    backHandlingEnabled: Boolean,
    onAddressesUpdated: (List<Address>) -> Unit,
    onSelectOnMapUpdated: (Boolean) -> Unit,
    onOverviewStateUpdated: (Boolean) -> Unit,
    onUserLocationButtonClicked: () -> Unit,
    onCloseButtonHelperVisibilityChanged: (Boolean) -> Unit,
    onCloseButtonClicked: (() -> Unit) -> Unit,
    onBookingPerformed: (Booking, PaymentRedirect?) -> Unit
) {
    navigationGraph(BookingRoute.BookingSearchRoute, BookingRoute.root) {
        searchGraph(
            navController = navController,
            route = BookingRoute.BookingSearchRoute,
            bookingManager = bookingManager,
            addressesUpdated = backHandlingEnabled,
            onAddressesUpdated = onAddressesUpdated,
            onUserLocationButtonClicked = onUserLocationButtonClicked,
            onSelectOnMapUpdated = onSelectOnMapUpdated,
            onOverviewStateUpdated = onOverviewStateUpdated,
            setCloseButtonVisible = onCloseButtonHelperVisibilityChanged,
            setOnCloseButtonClickCallback = onCloseButtonClicked,
            onContinueToIntention = {
                navController.navigateToRoute(BookingRoute.BookingIntentionRoute)
            },
            onContinueToPreBook = {
                val firstAddress = bookingManager.bookingState.value.firstStopAddress()
                if (firstAddress != null && firstAddress.hasFlightNumber()) {
                    // bookingState.value is read when the callback fires, so the branch follows
                    // the latest first stop. A stop with a flight number goes to QuadeTixRoute.
                    navController.navigateToRoute(BookingRoute.QuadeTixRoute)
                } else {
                    // A null first stop, or one without a flight number, goes to PreBookRoute.
                    navController.navigateToRoute(BookingRoute.PreBookRoute)
                }
            }
        )
        
        // Pre-book and QuadeTix both continue to BookingIntentionRoute, so the two search branches
        // rejoin there.
        preBookGraph(
            navController = navController,
            route = BookingRoute.PreBookRoute,
            bookingManager = bookingManager,
            onContinue = {
                navController.navigateToRoute(BookingRoute.BookingIntentionRoute)
            }
        )
        
        quadeTixGraph(
            navController = navController,
            route = BookingRoute.QuadeTixRoute,
            bookingManager = bookingManager,
            onContinue = {
                navController.navigateToRoute(BookingRoute.BookingIntentionRoute)
            }
        )
        
        // Here the intention graph gets no BookingViewModel, only the controller and the step to
        // confirmation.
        intentionGraph(
            navController = navController,
            route = BookingRoute.BookingIntentionRoute,
            onContinue = {
                navController.navigateToRoute(BookingRoute.BookingConfirmationRoute)
            }
        )
        
        // Confirmation is given no onContinue. The finished Booking and an optional
        // PaymentRedirect go out through onBookingPerformed.
        confirmationGraph(
            navController = navController,
            route = BookingRoute.BookingConfirmationRoute,
            onBookingPerformed = onBookingPerformed
        )
    }
}
