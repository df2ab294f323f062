/*
 * Keeps an editable driver message in Compose state, seeded from the booking's current message,
 * and writes it back to the booking only when sendMessage is called.
 */
package se.belberex.feature.booking.confirmation.message

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import booking.BookingViewModel
import ui.state.UiState

class MessageToDriverViewModel(
    private val bookingManager : BookingViewModel,
): ViewModel() {
    private val state = mutableStateOf(UiState(
            TextFieldValue(bookingManager.bookingState.value.messageToDriver ?: "")
        ))

    private fun updateState(value: UiState) {
        state.value = value
    }

    val uiState : UiState get() = state.value

    fun sendMessage() {
        bookingManager.setMessage(uiState.message.text)
    }

    fun updateMessage(message: TextFieldValue) {
        // An edit beyond 100 characters is dropped whole, so the field keeps its previous value
        // instead of a truncated one.
        if (message.text.length > 100)
            return
        updateState(uiState.copy(message = message))
    }
}
