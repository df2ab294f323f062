/*
 * Builds shared UI for the signup flow: a warning dialog shown before leaving a one-time-code
 * step, and a 48dp toolbar whose single navigation button animates between back and close. It also
 * lists the signup step ids and sorts route ids into OTP-related or not. All button contents and
 * dialog texts come from lambdas in Slots, so these composables only lay out elements and wire up
 * callbacks.
 */
package se.belberex.feature.signup

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.animation.emptyTransition
import app.animation.slideInEnter
import app.animation.slideOutExit
import app.injection.SignupComposables as Slots
import se.belberex.feature.signup.SignupStep.DoneStep
import se.belberex.feature.signup.SignupStep.EmailOtpNewStep
import se.belberex.feature.signup.SignupStep.EmailOtpReturningStep
import se.belberex.feature.signup.SignupStep.EmailStep
import se.belberex.feature.signup.SignupStep.NameStep
import se.belberex.feature.signup.SignupStep.PhoneNumberOtpStep
import se.belberex.feature.signup.SignupStep.PhoneNumberStep
import se.belberex.feature.signup.SignupStep.TermsAndConditionsStep
import se.belberex.feature.signup.SignupStep.WelcomeStep

internal object SignupComposables {
    @Composable
    fun ExitOTPFlowWarningDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
        // Tapping outside or pressing back calls onDismiss, the same callback as the dismiss
        // button, so every way of cancelling reaches the caller one way; only the confirm button
        // calls onConfirm.
        AlertDialog(onDismissRequest = onDismiss, confirmButton = {
            Button(onConfirm, content = Slots.textLambda3)
        }, dismissButton = {
            TextButton(onDismiss, content = Slots.textLambda4)
        }, title = Slots.textLambda5, text = Slots.textLambda6)
    }

    @Composable
    fun SignupToolbar(showNavigation: Boolean, showBackIcon: Boolean, forward: Boolean, onBack: () -> Unit, onClose: () -> Unit, onRetry: () -> Unit, showRetry: Boolean) {
        SurfaceContent@ Surface {
            // One button serves both actions: with showBackIcon true it calls onBack, otherwise
            // onClose.
            val onNavigate = if (showBackIcon) onBack else onClose

            Row(modifier = Modifier
                .fillMaxWidth()
                .height(48.dp), verticalAlignment = Alignment.CenterVertically) {
                // When showNavigation is false the row stays empty, so the retry button is hidden
                // as well even if showRetry is true.
                if (showNavigation) {
                    IconButton(onNavigate) {
                        AnimatedContent(
                            targetState = showBackIcon,
                            transitionSpec = remember<AnimatedContentTransitionScope<Boolean>.() -> ContentTransform>(forward) {
                                {
                                    // Forward movement uses slideInEnter and backward uses
                                    // slideOutExit; for example, forward=false with showBackIcon
                                    // changing from false to true gives slideOutExit.
                                    val transition = if (forward) slideInEnter() else slideOutExit()
                                    // No animation when the icon does not change
                                    if (initialState == targetState) emptyTransition() else transition
                                }
                            },
                            content = Slots.textLambda1
                        )
                    }

                    if (showRetry) {
                        IconButton(onRetry, content = Slots.textLambda2)
                    }
                }
            }
        }
    }

    /**
     * Holds the id of each of the nine SignupStep objects; the order differs from declaration
     * order, with TermsAndConditionsStep placed after NameStep.
     */
    val stepIds = listOf(WelcomeStep.id, PhoneNumberStep.id, PhoneNumberOtpStep.id, EmailStep.id, EmailOtpNewStep.id,
        EmailOtpReturningStep.id, NameStep.id, TermsAndConditionsStep.id, DoneStep.id)

    /**
     * Returns true only for the PhoneNumberStep, PhoneNumberOtpStep and EmailOtpNewStep ids; null,
     * EmailOtpReturningStep and every other id give false.
     */
    fun isOtpStep(routeId: String?): Boolean = routeId == PhoneNumberStep.id || routeId == PhoneNumberOtpStep.id || routeId == EmailOtpNewStep.id
}
