/*
 * Builds two Material 3 alert dialogs for one-time-password limits. The first appears after too
 * many wrong codes and has a single confirm button. The second appears after too many code
 * requests and offers a call button and an exit button.
 */
package app.verification

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.injection.StringIds

@Composable
fun TooManyIncorrectOTPWarningDialog(onConfirmClicked: () -> Unit) {
  // The empty onDismissRequest means back presses and outside taps do nothing, so the dialog stays
  // until the caller stops composing it from a button callback.
  AlertDialog(onDismissRequest = { }, confirmButton = {
    Button(onClick = onConfirmClicked) {
      // The onPrimary colour keeps the label readable against the filled Button's primary
      // background.
      Text(text = stringResource(StringIds.otpWarningConfirm),
        color = MaterialTheme.colorScheme.onPrimary)
    }
  }, title = {
    Text(text = stringResource(StringIds.tooManyIncorrectTitle))
  }, text = {
    Text(text = stringResource(StringIds.tooManyIncorrectText))
  })
}

@Composable
fun TooManyRequestedOTPWarningDialog(
  supportPhoneNumber: String,
  onExitClicked: () -> Unit,
  onCallClicked: () -> Unit,
) {
  AlertDialog(onDismissRequest = { }, confirmButton = {
    Button(onClick = onCallClicked) {
      Text(text = stringResource(StringIds.otpWarningCall),
        color = MaterialTheme.colorScheme.onPrimary)
    }
  }, dismissButton = {
    TextButton(onClick = onExitClicked) {
      Text(text = stringResource(StringIds.otpWarningExit))
    }
  }, title = {
    Text(text = stringResource(StringIds.tooManyRequestedTitle))
  }, text = {
    Text(text = stringResource(StringIds.tooManyRequestedText))
  })
}
