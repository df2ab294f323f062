/*
 * Immutable activation screen state: the typed answer with its selection, status flags and the
 * current activation step, starting empty and Idle.
 */
package app.activation

import androidx.compose.ui.text.input.TextFieldValue
import booking.status.ActivationState

data class ActivationUiState(
    val answerInput: TextFieldValue = TextFieldValue(""),
    val isValidAnswer: Boolean = false,
    val isLoading: Boolean = false,
    val hasError: Boolean = false,
    val isCompleted: Boolean = false,
    val activationState: ActivationState = ActivationState.Idle
)
