package reference

import androidx.compose.ui.text.input.TextFieldValue

/** The reference sheet's field, with its length against the 40-character limit. */
data class SearchViewState(
    val reference: TextFieldValue = TextFieldValue(),
    val maxLength: Int = 40,
) {
    val length: Int get() = reference.text.length
}
