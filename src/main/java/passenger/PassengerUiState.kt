/*
 * Holds the passenger sheet's field values and the label texts shown for them.
 */
package passenger

import androidx.compose.ui.text.input.TextFieldValue

data class PassengerUiState(
    val name: TextFieldValue = TextFieldValue(),
    val phoneNumber: TextFieldValue = TextFieldValue(),
    val defaultName: String = "",
    val defaultPhoneNumber: String = ""
)
