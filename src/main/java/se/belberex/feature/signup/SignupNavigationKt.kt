/*
 * Runs the sign-up flow as a nested navigation graph and links each step's screen to the next.
 * SignupNavigation sets up a NavHost with slide transitions and a dialer callback, then
 * signupGraph registers one destination per SignupStep. Each screen reports an ActivationState or
 * a plain event, and its callback picks the next route through navController. A state a step does
 * not handle is logged and leaves the user on the current screen. Exit paths call the caller's
 * onDone, and back presses on the later steps call onClose.
 */
package se.belberex.feature.signup

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.activation.EmailRoute
import app.animation.slideInRight
import app.animation.slideOutRight
import app.animation.slideInLeft
import app.animation.slideOutLeft
import app.composables.singletons.NameRoute
import app.navigation3.composable
import app.navigation3.navigateToRoute
import app.navigation3.navigationGraph
import app.signup.DoneRoute
import app.signup.phoneotp.PhoneOTPRoute
import app.signup.terms.TermsAndConditionsRoute
import booking.status.ActivationState
import emailotp.EmailOTPRoute
import logging.Logger
import phonenumber.phoneNumberRoute
import returninguser.verifyemail.EmailOTPReturningUserRoute
import signup.welcome.WelcomeRoute

@Composable
public fun SignupNavigation(
  navController: NavHostController,
  modifier: Modifier = Modifier,
  supportPhoneNumber: String,
  onClose: () -> Unit,
  onDone: () -> Unit,
  logSignup: () -> Unit,
) {
  // The context is read here during composition because the dial lambda runs later, from a click,
  // where LocalContext cannot be read.
  val context = LocalContext.current
  // startDestination "signup" matches the route of the nested graph built by signupGraph, so the
  // host opens on that graph's WelcomeStep. Forward navigation uses the Left slides and pops use
  // the Right ones.
  NavHost(
    navController = navController,
    startDestination = "signup",
    modifier = modifier,
    enterTransition = { slideInLeft() },
    exitTransition = { slideOutLeft() },
    popEnterTransition = { slideInRight() },
    popExitTransition = { slideOutRight() },
  ) {
    signupGraph(
      navController = navController,
      supportPhoneNumber = supportPhoneNumber,
      onClose = onClose,
      onDone = onDone,
      onCallClicked = {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$supportPhoneNumber"))
        context.startActivity(intent)
      },
      logSignup = logSignup,
    )
  }
}

/**
 * As an extension on NavGraphBuilder, this can be added inside any NavHost builder, and it
 * receives onCallClicked as a parameter instead of building the dial intent itself.
 */
public fun NavGraphBuilder.signupGraph(
  navController: NavHostController,
  supportPhoneNumber: String,
  onClose: () -> Unit,
  onDone: () -> Unit,
  onCallClicked: () -> Unit,
  logSignup: () -> Unit,
): Unit = navigationGraph(startDestination = SignupStep.WelcomeStep, route = "signup") {

  composable(route = SignupStep.WelcomeStep) {
    WelcomeRoute(onBeginClicked = { navController.navigateToRoute(route = SignupStep.PhoneNumberStep) })
  }

  composable(route = SignupStep.PhoneNumberStep) {
    phoneNumberRoute(
      supportPhoneNumber = supportPhoneNumber,
      onOtpEnteredNewUser = {
        navController.navigateToRoute(route = SignupStep.PhoneNumberOtpStep)
      },
      onClose = onDone,
      onCallClicked = onCallClicked,
    )
  }

  composable(route = SignupStep.PhoneNumberOtpStep) {
    PhoneOTPRoute(
      onVerificationSuccess = { activationState ->
        when (activationState) {
          ActivationState.PhoneOtpCompleteNewUser -> {
            // This is the only branch that calls logSignup, and it does so before moving to
            // EmailStep.
            logSignup()
            navController.navigateToRoute(route = SignupStep.EmailStep)
          }

          // A returning user skips email entry and goes straight to the email OTP check.
          ActivationState.EmailOtpInitiated -> {
            navController.navigateToRoute(route = SignupStep.EmailOtpReturningStep)
          }

          // This skips the email and name steps and goes straight to the terms.
          ActivationState.PhoneOtpCompleteExistingDevice -> {
            navController.navigateToRoute(route = SignupStep.TermsAndConditionsStep)
          }

          else -> {
            // Nothing is navigated here, so the user stays on the OTP screen.
            Logger.appLogger.warn("Unknown activation state after phone OTP: $activationState")
          }
        }
      },
      supportPhoneNumber = supportPhoneNumber,
      onExitOTPFlow = onDone,
      onCallClicked = onCallClicked,
    )
  }

  composable(route = SignupStep.EmailStep) {
    // Back runs onClose instead of the default back action, so it never pops back to the phone OTP
    // screen.
    BackHandler(onBack = onClose)
    EmailRoute(
      onEmailAdded = { activationState: ActivationState ->
        when (activationState) {
          ActivationState.EmailAdded -> {
            navController.navigateToRoute(route = SignupStep.NameStep)
          }

          ActivationState.EmailOtpInitiated -> {
            navController.navigateToRoute(route = SignupStep.EmailOtpReturningStep)
          }

          else -> {
            Logger.appLogger.warn("Unknown activation state after attempting to add email: $activationState")
          }
        }
      },
      onExitOTPFlow = onDone,
    )
  }

  composable(route = SignupStep.EmailOtpNewStep) {
    EmailOTPRoute(
      onVerificationSuccess = {
        navController.navigateToRoute(route = SignupStep.NameStep)
      },
      supportPhoneNumber = supportPhoneNumber,
      onExitOTPFlow = onDone,
      onCallClicked = onCallClicked,
    )
  }

  composable(route = SignupStep.EmailOtpReturningStep) {
    BackHandler(onBack = onClose)
    // EmailOtpComplete leads to the terms, and asking for a different email returns to EmailStep.
    EmailOTPReturningUserRoute(
      onVerificationSuccess = { activationState: ActivationState ->
        when (activationState) {
          ActivationState.EmailOtpComplete -> {
            navController.navigateToRoute(route = SignupStep.TermsAndConditionsStep)
          }

          else -> {
            Logger.appLogger.warn("Unknown activation state after email OTP: $activationState")
          }
        }
      },
      supportPhoneNumber = supportPhoneNumber,
      onDifferentEmailRequested = {
        navController.navigateToRoute(route = SignupStep.EmailStep)
      },
      onExitOTPFlow = onDone,
      onCallClicked = onCallClicked,
    )
  }

  composable(route = SignupStep.NameStep) {
    BackHandler(onBack = onClose)
    // Only NameAdded moves the flow on; any other state is logged and keeps the name screen shown.
    NameRoute(
      onNameAdded = { activationState: ActivationState ->
        when (activationState) {
          ActivationState.NameAdded -> {
            navController.navigateToRoute(route = SignupStep.TermsAndConditionsStep)
          }

          else -> {
            Logger.appLogger.warn("Unknown activation state after attempting to add email: $activationState")
          }
        }
      },
      onExitOTPFlow = onDone,
    )
  }

  composable(route = SignupStep.TermsAndConditionsStep) {
    BackHandler(onBack = onClose)
    // Completion is not checked against a state here: any onActivationComplete call moves to
    // DoneStep.
    TermsAndConditionsRoute(
      onActivationComplete = {
        navController.navigateToRoute(route = SignupStep.DoneStep)
      },
    )
  }

  composable(route = SignupStep.DoneStep) {
    // Back is swallowed on the final step
    BackHandler(onBack = {})
    // The flow ends only when the done animation finishes and onDone is called.
    DoneRoute(onAnimationComplete = onDone)
  }
}
