/*
 * Holds the OTP screen state as Compose state and turns screen events into state changes, while
 * subclasses send and verify codes through sendNewOtp and verifyOtp. Edits and autofill clear any
 * error. Submitting checks for digits locally before verification is launched in viewModelScope. A
 * ticker starts at construction and writes each value it emits into secondsRemainingUntilResend.
 */
package app.verification

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.tickerFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

abstract class OtpViewModel : ViewModel() {
    var uiState: CodeVerificationState by mutableStateOf(CodeVerificationState())
        protected set

    protected val state: CodeVerificationState get() = uiState

    protected fun updateState(newState: CodeVerificationState) {
        uiState = newState
    }

    init {
        startCountdown()
    }

    fun onCodeAutofill(value: String) {
        uiState = uiState.withCode(value)
    }

    /**
     * Example: with NonDigitOTP shown for "12a4", the next keystroke leaves an empty field and no
     * error.
     */
    fun onCodeChanged(newValue: TextFieldValue) {
        // While an error is shown, the next input starts from an empty field
        uiState = uiState.copy(
            textFieldValue = if (uiState.error == null) newValue else TextFieldValue(""),
            error = null
        )
    }

    fun onCodeSubmitted() {
        // Empty text passes this check, because any is false when there are no characters, so an
        // empty code still reaches verifyOtp.
        if (uiState.textFieldValue.text.any { !it.isDigit() }) {
            uiState = uiState.copy(error = ErrorType.NonDigitOTP)
            return
        }
        viewModelScope.launch {
            verifyOtp(uiState.textFieldValue.text)
        }
    }

    fun onResendClicked() {
        viewModelScope.launch {
            sendNewOtp()
        }
    }

    abstract suspend fun sendNewOtp()

    fun startCountdown() {
        // Collection runs in viewModelScope, so it stops when the ViewModel is cleared.
        tickerFlow(1000L, 30)
            .map { uiState = uiState.copy(secondsRemainingUntilResend = it) }
            .launchIn(viewModelScope)
    }

    abstract suspend fun verifyOtp(code: String)
}
