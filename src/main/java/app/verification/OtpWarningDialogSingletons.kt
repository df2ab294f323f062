/*
 * Stores each dialog slot's content as a single lambda instance held by an object. lambda1 to
 * lambda4 match the call label, exit label, title and body of the too-many-requests dialog.
 * lambda5 to lambda7 match the confirm label, title and body of the too-many-incorrect dialog.
 */
package app.verification

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.injection.StringIds

/** Shared composable content for the OTP warning dialogs. */
object OtpWarningDialogSingletons {
  /**
   * These are RowScope receivers because button content slots lay out their children in a Row.
   */
  val lambda1: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(StringIds.otpWarningCall), color = MaterialTheme.colorScheme.onPrimary)
  }

  val lambda2: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(StringIds.otpWarningExit))
  }

  /**
   * Title and text slots take plain composables, so no receiver scope is needed.
   */
  val lambda3: @Composable () -> Unit = {
    Text(text = stringResource(StringIds.tooManyRequestedTitle))
  }

  val lambda4: @Composable () -> Unit = {
    Text(text = stringResource(StringIds.tooManyRequestedText))
  }

  val lambda5: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(StringIds.otpWarningConfirm), color = MaterialTheme.colorScheme.onPrimary)
  }

  val lambda6: @Composable () -> Unit = {
    Text(text = stringResource(StringIds.tooManyIncorrectTitle))
  }

  val lambda7: @Composable () -> Unit = {
    Text(text = stringResource(StringIds.tooManyIncorrectText))
  }

  // Dialogs with no-op callbacks, each wrapped in a Surface below.
  val lambda8: @Composable () -> Unit = {
    TooManyIncorrectOTPWarningDialog(onConfirmClicked = { })
  }

  /**
   * The Surface supplies the theme's background and content colour around the dialog.
   */
  val lambda9: @Composable () -> Unit = {
    Surface(content = lambda8)
  }

  val lambda10: @Composable () -> Unit = {
    TooManyRequestedOTPWarningDialog(supportPhoneNumber = "", onExitClicked = { }, onCallClicked = { })
  }

  /**
   * This wraps the too-many-requests dialog the same way lambda9 wraps the incorrect-code dialog.
   */
  val lambda11: @Composable () -> Unit = {
    Surface(content = lambda10)
  }
}
