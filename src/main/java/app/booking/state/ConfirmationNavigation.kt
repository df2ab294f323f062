/*
 * Adds a nested navigation graph whose start destination is the booking confirmation overview
 * screen, with horizontal slide animations. The overview's click callbacks set one of three
 * remembered visibility flags, and each flag decides whether its modal bottom sheet is composed.
 * Each sheet's dismissal hides the sheet through its state inside a coroutine and only then clears
 * the flag. Back pops the controller, and finished bookings go straight to the caller's callback.
 */
package app.booking.state

import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import app.navigation3.Route
import app.navigation3.composable
import app.navigation3.navigationGraph
import kotlinx.coroutines.launch
import passenger.PassengerModal
import reference.modal.ReferenceModal
import se.belberex.entity.Booking
import se.belberex.entity.PaymentRedirect
import se.belberex.feature.booking.confirmation.BookingConfirmationOverviewRoute
import ui.state.MessageToDriverModal

/**
 * Opt-in is required because rememberModalBottomSheetState is experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun NavGraphBuilder.confirmationGraph(
    navController: NavHostController,
    route: Route,
    onBookingPerformed: (Booking, PaymentRedirect?) -> Unit,
) {
    navigationGraph(
        BookingRoute.ConfirmationOverviewRoute,
        route.id,
    ) {
        // Forward entry starts half a width to the right and fades in, while the outgoing screen
        // slides a full width left; popping mirrors this. On a 1080 px wide screen, entry begins
        // at offset 540 and pop entry at -540.
        composable(
            BookingRoute.ConfirmationOverviewRoute,
            enterTransition = {
                slideInHorizontally(
                    initialOffsetX = { it / 2 },
                ) + fadeIn()
            },
            exitTransition = {
                slideOutHorizontally(
                    targetOffsetX = { -it },
                )
            },
            popEnterTransition = {
                slideInHorizontally(
                    initialOffsetX = { -it / 2 },
                ) + fadeIn()
            },
            popExitTransition = {
                slideOutHorizontally(
                    targetOffsetX = { it },
                )
            },
        ) {
            // This scope is bound to this destination's composition, so pending hide calls are
            // cancelled if the destination leaves composition.
            val coroutineScope = rememberCoroutineScope()

            // Each flag starts false, so no sheet shows when the screen first appears.
            // skipPartiallyExpanded makes every sheet open straight to full height.
            var isTextOptionsSheetVisible by remember { mutableStateOf(false) }
            val textOptionsSheetState =
                rememberModalBottomSheetState(skipPartiallyExpanded = true)

            var isPassengerOptionsSheetVisible by remember { mutableStateOf(false) }
            val passengerOptionsSheetState =
                rememberModalBottomSheetState(skipPartiallyExpanded = true)

            var isReferenceOptionsSheetVisible by remember { mutableStateOf(false) }
            val referenceOptionsSheetState =
                rememberModalBottomSheetState(skipPartiallyExpanded = true)

            BookingConfirmationOverviewRoute(
                onBack = { navController.popBackStack() },
                onBookingPerformed = onBookingPerformed,
                onMessageClicked = { isTextOptionsSheetVisible = true },
                onPassengerClicked = { isPassengerOptionsSheetVisible = true },
                onReferenceClicked = { isReferenceOptionsSheetVisible = true }
            )

            // region Text Options Sheet
            if (isTextOptionsSheetVisible == true) {
                MessageToDriverModal(
                    sheetState = textOptionsSheetState,
                    onDismiss = {
                        coroutineScope.launch {
                            // hide() suspends until the slide-out animation ends, and the flag is
                            // cleared only afterwards. Clearing it first would remove the modal
                            // from composition at once, with no exit animation.
                            textOptionsSheetState.hide()
                            isTextOptionsSheetVisible = false
                        }
                    }
                )
            }
            // endregion

            if (isPassengerOptionsSheetVisible == true) {
                // Uses the same show-on-flag and hide-then-clear pattern as the message sheet,
                // with its own state so sheets never share expansion state.
                PassengerModal(
                    sheetState = passengerOptionsSheetState,
                    onDismiss = {
                        coroutineScope.launch {
                            passengerOptionsSheetState.hide()
                            isPassengerOptionsSheetVisible = false
                        }
                    }
                )
            }

            if (isReferenceOptionsSheetVisible == true) {
                ReferenceModal(
                    sheetState = referenceOptionsSheetState,
                    onDismiss = {
                        coroutineScope.launch {
                            // As with the other sheets, the flag is reset only after hide()
                            // returns, so the sheet animates out before it leaves composition.
                            referenceOptionsSheetState.hide()
                            isReferenceOptionsSheetVisible = false
                        }
                    }
                )
            }
        }
    }
}
