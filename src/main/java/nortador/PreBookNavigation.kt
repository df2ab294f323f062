/*
 * Registers two nested pre-booking navigation graphs on a Compose NavGraphBuilder. One starts at a
 * flight screen that can push a calendar screen, and the other holds a single calendar screen.
 * Each builder takes its graph route from the caller and uses a fixed PreBookRoutes entry as its
 * start destination. Backing out of a start screen calls clearPreBook2 on the shared booking view
 * model before popping, while moving forward goes to the caller's onContinue.
 */
package nortador

import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import app.navigation3.Route
import app.navigation3.composable
import app.navigation3.navigateToRoute
import app.navigation3.navigation
import booking.BookingViewModel
import quadetix.ui.quadeTixBack
import quadetix.ui.QuadeTixRoute
import se.belberex.feature.booking.prebook.calendar.PreBookCalendarRoute

/** The screens inside the two pre-book graphs. */
enum class PreBookRoutes(override val id: String) : Route {
    /**
     * GRAPH is both the start and the only screen of preBookGraph, while FLIGHT and
     * FLIGHT_CALENDAR are used only by quadeTixGraph.
     */
    GRAPH("booking/pre-book/calendar"),
    FLIGHT("booking/pre-book-flight/flight"),
    FLIGHT_CALENDAR("booking/pre-book-flight/calendar"),
}

fun NavGraphBuilder.quadeTixGraph(
    navController: NavHostController,
    route: Route,
    bookingManager: BookingViewModel,
    onContinue: () -> Unit,
) {
    navigation(PreBookRoutes.FLIGHT, route.id) {
        // Forward entry slides in from half the width on the right and exit slides fully left,
        // while pop transitions mirror them; on a 1080-pixel-wide screen, enter starts at 540 and
        // exit ends at -1080.
        composable(
            PreBookRoutes.FLIGHT,
            enterTransition = { slideInHorizontally(initialOffsetX = { fullWidth -> fullWidth / 2 }) },
            exitTransition = { slideOutHorizontally(targetOffsetX = { fullWidth -> -fullWidth }) },
            popEnterTransition = { slideInHorizontally(initialOffsetX = { fullWidth -> -fullWidth / 2 }) },
            popExitTransition = { slideOutHorizontally(targetOffsetX = { fullWidth -> fullWidth }) },
        ) {
            // Picking a date pushes the calendar above this screen so popping returns here, and
            // back clears pre-book state before popping out of the graph.
            QuadeTixRoute(
                onDateClicked = {
                    navController.navigateToRoute(PreBookRoutes.FLIGHT_CALENDAR)
                },
                onBack = {
                    bookingManager.clearPreBook2()
                    navController.popBackStack()
                },
                onContinue = onContinue
            )
        }
        composable(
            PreBookRoutes.FLIGHT_CALENDAR,
            enterTransition = { slideInHorizontally(initialOffsetX = { fullWidth -> fullWidth / 2 }) },
            exitTransition = { slideOutHorizontally(targetOffsetX = { fullWidth -> -fullWidth }) },
            popEnterTransition = { slideInHorizontally(initialOffsetX = { fullWidth -> -fullWidth / 2 }) },
            popExitTransition = { slideOutHorizontally(targetOffsetX = { fullWidth -> fullWidth }) },
        ) {
            // Both callbacks pop one entry back to the flight screen and leave the pre-book state
            // as it is.
            quadeTixBack(
                back = { navController.popBackStack() },
                closeCalendar = { navController.popBackStack() }
            )
        }
    }
}

fun NavGraphBuilder.preBookGraph(
    navController: NavHostController,
    route: Route,
    bookingManager: BookingViewModel,
    onContinue: () -> Unit,
) {
    navigation(PreBookRoutes.GRAPH, route.id) {
        // Uses the same slide offsets as the flight screens but adds a fade on enter and
        // pop-enter.
        composable(
            PreBookRoutes.GRAPH,
            enterTransition = {
                slideInHorizontally(initialOffsetX = { fullWidth -> fullWidth / 2 }) + fadeIn()
            },
            exitTransition = { slideOutHorizontally(targetOffsetX = { fullWidth -> -fullWidth }) },
            popEnterTransition = {
                slideInHorizontally(initialOffsetX = { fullWidth -> -fullWidth / 2 }) + fadeIn()
            },
            popExitTransition = { slideOutHorizontally(targetOffsetX = { fullWidth -> fullWidth }) },
        ) {
            PreBookCalendarRoute(
                onBack = {
                    bookingManager.clearPreBook2()
                    navController.popBackStack()
                },
                onContinue = onContinue
            )
        }
    }
}
