/*
 * Builds a two-destination navigation graph that starts on the overview screen. The overview's
 * third callback pushes the status message previewer. The previewer's back button pops back to the
 * overview, while the overview's back action goes to the caller's onBackPressed. Each destination
 * gets its view model from Hilt, scoped to its own back stack entry.
 */
package elrolin.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.navigation3.composable
import se.belberex.feature.elrolin.ElroLinOverviewViewModel
import se.belberex.feature.elrolin.ElroLinRoute
import se.belberex.feature.elrolin.StatusMessagePreviewerViewModel

@Composable
internal fun ElroLinNavigation(
    onBackPressed: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered so the same controller survives recomposition, since both destinations' callbacks
    // navigate through it.
    val navController = rememberNavController()
    // The start destination and the navigate call use the routes' id strings, so those ids must
    // stay distinct.
    NavHost(
        navController = navController,
        startDestination = EngineeringRoute.OverviewRoute.id,
        modifier = modifier.fillMaxWidth(),
        builder = {
            composable(
                route = EngineeringRoute.OverviewRoute,
                content = {
                    ElroLinRoute(
                        onBackPressed,
                        hiltViewModel<ElroLinOverviewViewModel>(),
                        { navController.navigate(EngineeringRoute.StatusMessagePreviewerRoute.id) },
                    )
                },
            )
            composable(
                EngineeringRoute.StatusMessagePreviewerRoute,
                content = {
                    StatusMessagePreviewerRoute(
                        onBackPressed = { navController.popBackStack() },
                        viewModel = hiltViewModel<StatusMessagePreviewerViewModel>(),
                    )
                },
            )
        },
    )
}
