/*
 * Shows the sign-up completion screen and tells the caller when its timed animation ends.
 * DoneRoute applies BelbeRexTheme and a Surface and gets DoneViewModel from Hilt, and DoneScreen
 * hands the view model's uiState to DoneContent. DoneContent runs two independent timers from
 * first composition: the image springs in after 250 ms, and onAnimationComplete fires after 1250
 * ms.
 */
package app.signup

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.animation.springTransition
import app.injection.DimenIds
import app.injection.StringIds
import app.theme2.AppTheme
import app.theme2.BelbeRexTheme
import app.ui.components.TSTitleLarge
import kotlinx.coroutines.delay
import se.belberex.feature.signup.done.DoneViewModel

@Composable
fun DoneRoute(onAnimationComplete: () -> Unit) {
    BelbeRexTheme {
        Surface {
            DoneScreen(
                viewModel = hiltViewModel(),
                onAnimationComplete = onAnimationComplete,
            )
        }
    }
}

@Composable
fun DoneScreen(
    viewModel: DoneViewModel,
    onAnimationComplete: () -> Unit,
) {
    DoneContent(
        state = viewModel.uiState,
        onAnimationComplete = onAnimationComplete,
    )
}

@Composable
private fun DoneContent(
    state: DoneState,
    onAnimationComplete: () -> Unit,
) {
    // Starts hidden so that setting targetState to true plays the enter transition; remember keeps
    // one instance across recompositions.
    val springState = remember { MutableTransitionState(false) }
    LaunchedEffect(Unit) {
        delay(250)
        springState.targetState = true
    }
    // Runs in parallel with the reveal, so 1250 ms counts from first composition and not from the
    // 250 ms mark; leaving composition first cancels the callback.
    LaunchedEffect(Unit) {
        delay(1250)
        onAnimationComplete()
    }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
        ,
    ) {
        // The fixed 100 dp height reserves space while the image is hidden, so the title does not
        // shift when it appears.
        Column(
            modifier = Modifier.padding(bottom = 16.dp).requiredHeight(100.dp),
        ) {
            AnimatedVisibility(
                visibleState = springState,
                modifier = Modifier.requiredHeight(100.dp),
                enter = springTransition(),
                content = DoneRouteComposables.AnimatedVisibilityLambda,
            )
        }
        // With the default null text only the image is shown.
        if (state.doneText != null) {
            TSTitleLarge(stringResource(state.doneText), align = TextAlign.Center)
        }
    }
}

private object DoneRouteComposables {
    val AnimatedVisibilityLambda: @Composable AnimatedVisibilityScope.() -> Unit =
        {
            Image(
                painter = painterResource(DimenIds.dimenPrimary),
                modifier = Modifier.padding(10.dp),
                contentDescription = null,
            )
        }
    /**
     * Renders DoneContent with a fixed text resource and a no-op callback, bypassing the view
     * model.
     */
    val SurfaceLambda: @Composable () -> Unit =
        {
            Surface {
                DoneContent(DoneState(StringIds.stringRes59)) {}
            }
        }
}
