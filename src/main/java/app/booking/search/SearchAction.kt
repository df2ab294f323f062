package app.booking.search

import androidx.compose.ui.text.input.TextFieldValue
import se.belberex.entity.Address

/** Events fed to [SearchState.reduce]; the text of a field travels as its [TextFieldValue]. */
sealed class SearchAction {
    class Opened(val address: TextFieldValue) : SearchAction()
    class TextChanged(val stateId: Int, val address: TextFieldValue) : SearchAction()
    class QueryChanged(val stateId: Int, val address: TextFieldValue, val previous: TextFieldValue) : SearchAction()
    class Chosen(val item: SearchItem) : SearchAction()
    class Picked(val address: Address) : SearchAction()
    class SuggestionsLoaded(val suggestions: List<Address>) : SearchAction()
    object Dismissed : SearchAction()
    object Back : SearchAction()
}

/** Side effects a transition asks the view model to carry out. */
sealed class ChoiceEffect {
    data class SetQuery(val query: String?) : ChoiceEffect()
    data class ShowAddress(val index: Int, val text: TextFieldValue) : ChoiceEffect()
    data class ShowSuggestions(val suggestions: List<Address>) : ChoiceEffect()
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

/** An address is complete when it is a street address with a number, so nothing is left to type. */
object AddressRules {
    fun isComplete(address: Address): Boolean = !address.hasNoAddressOrStreetType() && !address.number.isNullOrBlank()
}
