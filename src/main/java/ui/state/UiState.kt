/*
 * Holds an edited message, its character limit value, and the text length.
 */
package ui.state

import androidx.compose.ui.text.input.TextFieldValue

data class UiState(
    val message: TextFieldValue = TextFieldValue(),
    val maxCharacters: Int = 100
) {
    val messageLength: Int get() = message.text.length
}
