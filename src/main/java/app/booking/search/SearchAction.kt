package app.booking.search

import androidx.compose.ui.text.input.TextFieldValue
import se.belberex.entity.Address

/** Events fed to [SearchState.reduce]; the text of a field travels as its [TextFieldValue]. */
sealed class SearchAction {
    class Opened(val stateId: Int, val address: TextFieldValue) : SearchAction()
    class TextChanged(val stateId: Int, val address: TextFieldValue) : SearchAction()
    class QueryChanged(val stateId: Int, val address: TextFieldValue, val previous: TextFieldValue) : SearchAction()
    class Chosen(val item: SearchItem) : SearchAction()
    class Picked(val address: Address) : SearchAction()
    class SuggestionsLoaded(val suggestions: List<SearchItem>) : SearchAction()
    object Dismissed : SearchAction()
    object Back : SearchAction()
}

/** Side effects a transition asks the view model to carry out. */
sealed class ChoiceEffect {
    data class SetQuery(val query: String?) : ChoiceEffect()
    data class ShowAddress(val index: Int, val text: TextFieldValue) : ChoiceEffect()
    data class ShowSuggestions(val suggestions: List<SearchItem>) : ChoiceEffect()
    object Dismiss : ChoiceEffect()
    data class Validate(val query: TextFieldValue, val immediate: Boolean) : ChoiceEffect()
    data class EditAddress(val value: TextFieldValue, val address: Address) : ChoiceEffect()
    data class PrefillAddress(val value: TextFieldValue, val address: Address) : ChoiceEffect()
    data class Select(val index: Int, val address: Address) : ChoiceEffect()
}

data class SearchItem(val address: Address, val tab: SearchTab)

/** Holds the current [SearchState]: each dispatched action moves it on and its effects are handed to [onEffect]. */
class EffectDispatcher(
    private val state: androidx.compose.runtime.MutableState<SearchState>,
    private val onEffect: (ChoiceEffect) -> Unit
) {
    fun dispatch(action: SearchAction) {
        val next = state.value.reduce(action)
        state.value = next
        next.effects.forEach(onEffect)
    }
}

/** A street chosen without a number is edited further: its street numbers are looked up. */
object AddressRules {
    fun needsStreetNumber(address: Address): Boolean =
        address.locationTypes.any { it.key == "STREET" } && address.number.isNullOrBlank()
}
