/*
 * Builds the nested search navigation graph with three destinations: start, multi-stop and
 * select-on-map. Each destination reports shell UI state through the callbacks when it enters
 * composition: map mode, overview mode, and the close button's visibility and action. The map
 * destination returns a chosen address and its index by writing them into the previous back-stack
 * entry's savedStateHandle before popping. The start and multi-stop destinations collect those two
 * keys as state and pass them to their screens. Each destination later removes the keys so that a
 * result is not applied twice.
 */
package app.booking.search

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.booking.startsearch.SearchStartRoute
import booking.BookingViewModel
import app.navigation3.Route
import app.navigation3.composable
import app.navigation3.navigateToRoute
import app.navigation3.navigation
import se.belberex.entity.Address
import se.belberex.feature.booking.search.mapsearchaddstop.SelectOnMapRoute
import se.belberex.feature.booking.search.multistopsearch.SearchMultistopRoute
import kotlinx.coroutines.launch

/**
 * `addressesUpdated` both enables the start screen and is forwarded to the map screen.
 */
fun NavGraphBuilder.searchGraph(
    navController: NavHostController,
    route: Route,
    bookingManager: BookingViewModel,
    addressesUpdated: Boolean,
    onAddressesUpdated: (List<Address>) -> Unit,
    onUserLocationButtonClicked: () -> Unit,
    onSelectOnMapUpdated: (Boolean) -> Unit,
    onOverviewStateUpdated: (Boolean) -> Unit,
    setCloseButtonVisible: (Boolean) -> Unit,
    setOnCloseButtonClickCallback: (() -> Unit) -> Unit,
    onContinueToIntention: () -> Unit,
    onContinueToPreBook: () -> Unit,
) {
    navigation(
        startDestination = SearchRoute.StartRoute,
        route = route.id,
    ) {
        composable(SearchRoute.StartRoute) { backStackEntry ->
            LaunchedEffect(Unit) {
                onSelectOnMapUpdated(false)
                onOverviewStateUpdated(false)
                setCloseButtonVisible(false)
            }
            // Holds the Address written by the map destination; it stays null until a result
            // arrives or after the key is removed.
            val selectedAddressIdx by backStackEntry.savedStateHandle
                .getStateFlow<Address?>(SearchRoute.ADDRESS_RETURNED_FROM_RESULT, null).collectAsState()
            val addressIdx by backStackEntry.savedStateHandle
                .getStateFlow<Int?>(SearchRoute.ADDRESS_INDEX_RETURNED_FROM_RESULT, null).collectAsState()

            // The keys are cleared only when the screen reports the selection as handled, so it
            // can apply the result before it disappears.
            SearchStartRoute(
                enabled = addressesUpdated,
                onUserLocationButtonClicked = onUserLocationButtonClicked,
                onSelectOnMapClicked = { idx ->
                    navController.navigate(SearchRoute.FromMapRoute.pathFor(idx))
                },
                onSelectedAddressHandled = {
                    backStackEntry.savedStateHandle.remove<Address>(SearchRoute.ADDRESS_RETURNED_FROM_RESULT)
                    backStackEntry.savedStateHandle.remove<Int>(SearchRoute.ADDRESS_INDEX_RETURNED_FROM_RESULT)
                },
                onContinue = {
                    navController.navigateToRoute(SearchRoute.MultiStopRoute)
                },
                selectedAddress = selectedAddressIdx,
                selectedIndex = addressIdx
            )
        }
        composable(SearchRoute.MultiStopRoute) { backStackEntry ->
            val coroutineScope = rememberCoroutineScope()
            LaunchedEffect(Unit) {
                onSelectOnMapUpdated(false)
                onOverviewStateUpdated(true)
                // The estimate refresh runs in this destination's remembered scope, and the pop
                // back to start happens right away without waiting for it.
                setOnCloseButtonClickCallback {
                    coroutineScope.launch { bookingManager.refreshEstimate() }
                    navController.popBackStack()
                }
                setCloseButtonVisible(true)
            }
            val selectedAddress by backStackEntry.savedStateHandle
                .getStateFlow<Address?>(SearchRoute.ADDRESS_RETURNED_FROM_RESULT, null).collectAsState()
            val addressIndex by backStackEntry.savedStateHandle
                .getStateFlow<Int?>(SearchRoute.ADDRESS_INDEX_RETURNED_FROM_RESULT, null).collectAsState()

            // The keys are removed on every composition, after the flows above are obtained, so a
            // returned result is consumed here without any handled callback.
            backStackEntry.savedStateHandle.remove<Address>(SearchRoute.ADDRESS_RETURNED_FROM_RESULT)
            backStackEntry.savedStateHandle.remove<Int>(SearchRoute.ADDRESS_INDEX_RETURNED_FROM_RESULT)

            SearchMultistopRoute(
                onContinue = onContinueToIntention,
                onAddressesUpdated = onAddressesUpdated,
                onPreBookClicked = onContinueToPreBook,
                onSelectOnMapClicked = { idx ->
                    navController.navigate(SearchRoute.FromMapRoute.pathFor(idx))
                },
                address = selectedAddress,
                selectedIndex = addressIndex
            )
        }
        // The index argument is parsed from the path as an Int, which matches the placeholder that
        // `pathFor` fills in.
        composable(
            route = SearchRoute.FromMapRoute,
            arguments = listOf(
                navArgument(SearchRoute.FromMapRoute.INDEX_ARGUMENT) { type = NavType.IntType },
            )
        ) {
            LaunchedEffect(Unit) {
                onSelectOnMapUpdated(true)
                // Closing here pops back without writing any result to the caller.
                setOnCloseButtonClickCallback { navController.popBackStack() }
                setCloseButtonVisible(true)
            }
            SelectOnMapRoute(
                addressesUpdated = addressesUpdated,
                navigateToSearch = { address, idx ->
                    if (address != null && idx != null) {
                        navController.previousBackStackEntry?.savedStateHandle
                            ?.set(SearchRoute.ADDRESS_RETURNED_FROM_RESULT, address)
                        navController.previousBackStackEntry?.savedStateHandle
                            ?.set(SearchRoute.ADDRESS_INDEX_RETURNED_FROM_RESULT, idx)
                    }
                    navController.popBackStack()
                }
            )
        }
    }
}
