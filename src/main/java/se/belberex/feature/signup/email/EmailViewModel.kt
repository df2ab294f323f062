/*
 * Holds the email step of signup as one Compose state object, which the screen reads and the
 * public methods replace with copies. onEmailChanged checks the typed text against the platform
 * email pattern. onSubmit then completes the step one of two ways. If either feature set is
 * enabled, the email is only stored on the repository. Otherwise it is sent through addEmail and
 * the returned activation state is kept. resetState clears only the completion flag afterwards.
 */
package se.belberex.feature.signup.email

import app.activation.ActivationUiState
import android.util.Patterns
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.booking4.ActivationViewModel
import feature.FeatureMatcher
import feature.FeatureSet
import feature.anyOf
import kotlinx.coroutines.launch
import logging.Logger
import booking.status.ActivationState

public class EmailViewModel(
    private val activationRepository: ActivationViewModel,
    private val featureFlags: FeatureMatcher
) : ViewModel() {

    /**
     * Starts from the ActivationUiState defaults. It is replaced through copy rather than changed
     * in place, so each change gives Compose a new value.
     */
    public var uiState: ActivationUiState by mutableStateOf(ActivationUiState())
        protected set

    public fun onEmailChanged(answer: TextFieldValue) {
        val isValidEmail = Patterns.EMAIL_ADDRESS.matcher(answer.text).matches()
        uiState = uiState.copy(answerInput = answer, isValidAnswer = isValidEmail)
    }

    public fun resetState() {
        // Only isCompleted is cleared, so the typed answer and the last activationState stay as
        // they were.
        uiState = uiState.copy(isCompleted = false)
    }

    public fun onSubmit() {
        uiState = uiState.copy(isLoading = true)
        viewModelScope.launch {
            // True means the email was only stored and the step has already completed, so the email
            // is sent only when neither feature set is enabled.
            if (!submitEmail(uiState.answerInput.text)) {
                try {
                    // Reads the text at the moment the coroutine runs, not when onSubmit was
                    // called.
                    val nextActivationState = activationRepository.addEmail(uiState.answerInput.text)
                    uiState =
                        uiState.copy(isLoading = false, hasError = false, isCompleted = true, activationState = nextActivationState)
                } catch (ex: Exception) {
                    // Any exception ends loading and sets hasError, while activationState keeps
                    // its earlier value.
                    Logger.e(ex, "Something went wrong when adding email")
                    uiState =
                        uiState.copy(isLoading = false, hasError = true, isCompleted = false)
                }
            }
        }
    }

    // When either feature set is enabled the email is only stored and the step completes directly
    private suspend fun submitEmail(input: String): Boolean {
        if (featureFlags.matches(anyOf(FeatureSet.Primary, FeatureSet.Secondary))) {
            // addEmail is never called on this path, and EmailAdded is set here rather than taken
            // from the repository.
            activationRepository.email = input
            uiState = uiState.copy(
                isCompleted = true,
                activationState = ActivationState.EmailAdded
            )
            return true
        }
        return false
    }
}
