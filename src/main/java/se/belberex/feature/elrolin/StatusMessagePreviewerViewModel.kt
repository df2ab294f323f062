/*
 * Keeps one StatusMessage as observable state and adds or replaces one language's text on each
 * setContent call.
 */
package se.belberex.feature.elrolin

import androidx.lifecycle.ViewModel
import booking.status.StatusMessage
import java.time.Instant
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class StatusMessagePreviewerViewModel() : ViewModel() {
    /**
     * The status message being previewed; it starts without text in any language.
     */
    private val state = MutableStateFlow(
        StatusMessage(contents = emptyMap(), fromDateTime = Instant.now(), toDateTime = Instant.now())
    )
    val uiState: StateFlow<StatusMessage> = state

    fun setContent(language: StatusMessage.Language, text: String) {
        // Map plus replaces any text already stored for that language, and copy leaves both times
        // unchanged.
        state.value = state.value.copy(contents = state.value.contents + (language to text))
    }
}
