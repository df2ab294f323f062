/*
 * Registers a nested booking graph under the caller's route id, starting at the overview screen,
 * and pairs forward and back animations for it.
 */
package app.booking

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import app.navigation3.Route
import app.navigation3.composable
import app.navigation3.navigationGraph
import se.belberex.feature.booking.intention.BookingIntentionRoute

fun NavGraphBuilder.intentionGraph(
    navController: NavHostController,
    route: Route,
    onContinue: () -> Unit
) {
    // OverviewRoute is the start destination and route.id names the enclosing graph.
    navigationGraph(BookingRoute.OverviewRoute, route.id) {
        composable(
            route = BookingRoute.OverviewRoute,
            enterTransition = FadeSlideEnter,
            exitTransition = SlideInTransition,
            popEnterTransition = FadeSlideExit,
            popExitTransition = SlideOutTransition
        ) {
            // Back uses navigateUp, and continuing is left entirely to the caller's onContinue.
            BookingIntentionRoute(
                onBackPressed = { navController.navigateUp() },
                onContinue = onContinue
            )
        }
    }
}
