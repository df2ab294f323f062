package app.navigation3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation

/** A destination of a Compose navigation graph; [id] is its route string in the NavHost. */
interface Route {
    val id: String
}

/** A screen at [route]: androidx.navigation.compose.composable by Route. */
fun NavGraphBuilder.composable(
    route: Route,
    arguments: List<NamedNavArgument> = emptyList(),
    enterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)? = null,
    exitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?)? = null,
    popEnterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)? = enterTransition,
    popExitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?)? = exitTransition,
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) = composable(
    route = route.id,
    arguments = arguments,
    enterTransition = enterTransition,
    exitTransition = exitTransition,
    popEnterTransition = popEnterTransition,
    popExitTransition = popExitTransition,
    content = content,
)

/** A nested graph named [route] that opens at [startDestination]. */
fun NavGraphBuilder.navigation(startDestination: Route, route: String, builder: NavGraphBuilder.() -> Unit) =
    navigation(startDestination = startDestination.id, route = route, builder = builder)

/** [navigation] under the name the booking, sign-up and engineering graphs call it by. */
fun NavGraphBuilder.navigationGraph(startDestination: Route, route: String, builder: NavGraphBuilder.() -> Unit) =
    navigation(startDestination, route, builder)

fun NavController.navigateToRoute(route: Route) = navigate(route.id)
