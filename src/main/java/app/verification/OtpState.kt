/*
 * Helpers for the verification state: withCode sets the code with the cursor at its end and clears
 * any error, and isDisplayableError chooses which errors show inline.
 */
package app.verification

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

fun CodeVerificationState.withCode(value: String): CodeVerificationState {
    return copy(
        textFieldValue = TextFieldValue(value, TextRange(value.length)),
        error = null
    )
}

fun ErrorType?.isDisplayableError(): Boolean {
    return this != null && this != ErrorType.TooManyRequestsOTP
}
