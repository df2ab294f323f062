/*
 * Keeps an editable reference field, seeded from the booking model, and on submit passes its text
 * to the booking manager as the note.
 */
package se.belberex.feature.booking.confirmation.reference

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import booking.BookingViewModel
import reference.SearchViewState

class ReferenceViewModel(
    private val bookingManager: BookingViewModel
) : ViewModel() {
    /**
     * Copied from bookingState once, where a null reference becomes an empty field.
     */
    private val state = run {
        val bookingContainerModel = bookingManager.bookingState.value

        mutableStateOf(
            SearchViewState(
                reference = TextFieldValue(bookingContainerModel.reference.orEmpty()),
            )
        )
    }

    private fun setState(newState: SearchViewState) {
        state.value = newState
    }

    val uiState get() = state.value

    fun submit() {
        // The text is sent as it stands, even when empty.
        bookingManager.setNote(uiState.reference.text)
    }

    fun setReference(newValue: TextFieldValue) {
        // An edit that would make the text longer than 40 characters is dropped whole. Pasting 41
        // characters keeps the previous value rather than cutting it short.
        if (newValue.text.length > 40) return

        setState(uiState.copy(reference = newValue))
    }
}
