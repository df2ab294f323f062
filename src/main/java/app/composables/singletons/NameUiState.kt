package app.composables.singletons

import androidx.compose.ui.text.input.TextFieldValue
import booking.status.ActivationState

/** State of the name step: the two fields, the add-name request and the state it returned. */
data class NameUiState(
    val firstName: TextFieldValue = TextFieldValue(""),
    val lastName: TextFieldValue = TextFieldValue(""),
    val isLoading: Boolean = false,
    val hasSuccess: Boolean = false,
    val hasError: Boolean = false,
    val activationState: ActivationState = ActivationState.Idle,
) {
    val buttonEnabled get() = !isLoading && firstName.text.isNotBlank() && lastName.text.isNotBlank()
    val buttonLoading get() = isLoading
}
