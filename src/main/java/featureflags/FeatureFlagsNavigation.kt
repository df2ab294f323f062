/*
 * Shows the feature-flags screen in its own NavHost and registers the route graph that the host
 * starts at. The close callback is passed through the graph to the screen as its back action.
 */
package featureflags

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.navigation3.composable
import app.navigation3.navigationGraph

@Composable
fun FeatureFlagsNavigation(
    navController: NavHostController,
    modifier: Modifier = Modifier,
    onClose: () -> Unit,
) {
    // The start destination string matches the name given to navigationGraph below.
    NavHost(
        navController,
        startDestination = "featureFlags",
        modifier = modifier
    ) {
        featureFlagsGraph(onClose)
    }
}

/**
 * As a NavGraphBuilder extension, this graph can also be added to another NavHost.
 */
fun NavGraphBuilder.featureFlagsGraph(onBackClicked: () -> Unit) {
    navigationGraph(Route.FeatureFlagsRoute, "featureFlags") {
        composable(Route.FeatureFlagsRoute) {
            FeatureFlagsRoute(onBackClicked)
        }
    }
}
