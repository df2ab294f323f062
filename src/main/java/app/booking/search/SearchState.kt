/*
 * A reducer-style state machine for an address search field. Each SearchState turns a SearchAction
 * into the next state, and the caller performs the side effects listed in that state's `effects`.
 * Subclasses override reduce only for the actions they treat specially and pass the rest to the
 * base reduce. addEffect changes the instance it is called on and returns it. A newly built state
 * therefore carries only the effects chained onto it, but a branch that returns the current state
 * keeps its old effects unless it clears them. Opened and TextChanged take stateId from the event;
 * the other branches keep the current one.
 */
package app.booking.search

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.booking.search.ChoiceEffect.*
import app.booking.search.SearchAction.*
import app.format.containsDigit
import app.format.findFirstMatch
import se.belberex.entity.Address

sealed class SearchState(val stateId :Int) {

    /**
     * A set, so an effect equal to one already present is kept only once; only addEffect and the
     * reducers in this class can change it.
     */
    var effects: Set<ChoiceEffect> = emptySet()
        private set

    class IdleState(stateId: Int) : SearchState(stateId)
    /**
     * Once suggestions arrive, the search moves to EmptyState and carries the suggestions in a
     * ShowSuggestions effect.
     */
    class SearchingState(stateId: Int) : SearchState(stateId){
        override fun reduce(event: SearchAction): SearchState =
        when(event){
            is SuggestionsLoaded ->EmptyState(stateId).addEffect(ShowSuggestions(event.suggestions))
            else  -> super.reduce(event)
        }
    }
    class EmptyState(stateId: Int) : SearchState(stateId)
    class AddressSelected(stateId: Int,private val address: Address) : SearchState(stateId)
    class AddressChosen(stateId: Int,private val address: Address) : SearchState(stateId)
    class AddressDetailsState(stateId: Int,private val address: Address) : SearchState(stateId)
    class AddressEditState(stateId: Int,private val address: Address) : SearchState(stateId) {

        /**
         * Picking an address selects it and clears the suggestion list. Back returns to
         * AddressChosen with the same address. QueryChanged builds a fresh AddressEditState, so
         * that result has no effects.
         */
        override fun reduce(event: SearchAction): SearchState =
            when(event) {
                is Picked ->  AddressSelected(stateId,event.address).addEffect(Select(stateId,event.address)).addEffect(ShowSuggestions(emptyList()))

                is Back -> AddressChosen(stateId,address)
                // Query edits are ignored while the address is being edited
                is QueryChanged -> AddressEditState(stateId,address)
                else -> super.reduce(event)
            }
    }
    class SuggestionsState(stateId: Int,private val address: Address,private val  suggestions: List<SearchItem>) : SearchState(stateId) {

        /**
         * Holds the address picked earlier and its loaded suggestions, and decides from the typed
         * text whether a house number has been entered.
         */
        override fun reduce(event: SearchAction): SearchState =
            when (event) {
                is QueryChanged -> {
                    // House number, optionally followed by a letter
                    val houseNr = event.address.text.findFirstMatch(
                        "\\d+\\w?"
                    )
                    // For the text "Storgatan 12B" the pattern matches "12B". Because \w also
                    // matches digits and underscores, the trailing character is not limited to
                    // letters. The state keeps its address and suggestions and shows the typed
                    // text.
                    if (houseNr != null) {
                        SuggestionsState(stateId,address,suggestions).addEffect(ShowAddress(stateId,event.address)).addEffect(
                            SetQuery(
                                houseNr
                            )
                        )
                    } else {
                        // Without a number the search restarts. Validation runs immediately on the
                        // stored address's nameWithoutCity, with the cursor at its end, and not on
                        // the typed text.
                        SearchingState(stateId).addEffect(SetQuery(null))
                            .addEffect(
                                Validate(
                                    query = TextFieldValue(
                                        address.nameWithoutCity,
                                        TextRange(address.nameWithoutCity.length)
                                    ),
                                    immediate = true
                                )
                            )
                    }
                }
                else -> super.reduce(event)
            }
    }

    /**
     * The state reached after choosing a street that needs a number. Loaded suggestions are stored
     * and shown, and dismissing moves to the details state with an empty suggestion list.
     */
    class AddressPickedState(stateId: Int,private val address: Address) : SearchState(stateId) {
        override fun reduce(event: SearchAction): SearchState = when (event) {
            is SuggestionsLoaded -> SuggestionsState(stateId,address,event.suggestions).addEffect(ShowSuggestions(event.suggestions))
            is Dismissed-> AddressDetailsState(stateId,address).addEffect(ShowSuggestions(emptyList()))
            else -> super.reduce(event)
        }
    }
    /**
     * Mutates this instance, so every holder of the same state object sees the added effect.
     */
    fun addEffect(effect : ChoiceEffect):SearchState{
        effects = effects+effect
        return this
    }

    /**
     * Shared fallback for every state. Back and any action not listed return the current state,
     * with its existing effects left unchanged.
     */
    open fun reduce(event: SearchAction): SearchState =
        when (event) {
            is Opened -> IdleState(event.stateId)
                .addEffect(SetQuery(null))
                .addEffect(ShowAddress(event.stateId,event.address))
                .addEffect(ShowSuggestions(emptyList()))
                .addEffect(Dismiss)
            is TextChanged ->
                if (event.address.text.isEmpty())  IdleState(event.stateId).addEffect(SetQuery(null)).addEffect(Dismiss)
               else
                    if (event.address.text.length < 3)  IdleState(event.stateId).addEffect(SetQuery(null))
                    else{
                        // Length rules: "" clears the query and dismisses, "ab" only clears it,
                        // and "abc" starts a search. "Storgatan" validates immediately, while
                        // "Storgatan 1" contains a digit and gets immediate = false.
                        SearchingState(event.stateId).addEffect(SetQuery(null)).addEffect(Validate(
                            query = event.address,
                            immediate = !event.address.text.containsDigit()
                        ))
                    }
            is Chosen ->
                if (AddressRules.needsStreetNumber(event.item.address)) {
                    // Name and city are joined by two spaces, and the cursor goes between them.
                    // For "Storgatan" (9 chars) the cursor lands at 10, where the number goes.
                    val value = TextFieldValue(
                        event.item.address.nameWithoutCity + "  " + event.item.address.city,
                        TextRange(
                            event.item.address.nameWithoutCity.length+1
                        )
                    )
                    // Streets that need a number wait here for suggestions, with EditAddress
                    // placing the cursor where the number goes.
                    AddressPickedState(stateId,event.item.address).addEffect(EditAddress(value,event.item.address))
                } else {
                    val value = TextFieldValue(
                        event.item.address.displayName,
                        TextRange(
                            event.item.address.displayName.length
                        )
                    )
                    // Any other address is prefilled with its display name and the cursor at the
                    // end, and is validated before it is selected.
                    AddressEditState(stateId,event.item.address).addEffect(PrefillAddress(value,event.item.address))
                }
            is QueryChanged ->
                if (event.address.text.isEmpty()) IdleState(stateId)
                    .addEffect(ShowAddress(stateId,event.address))
                    .addEffect(Dismiss)
                    else {
                   if(event.address.text.length < 3)
                     // Keeps the current state, replacing its earlier effects with this one.
                     apply { effects = emptySet() }.addEffect(ShowAddress(stateId,event.address))
                       else{
                        // Text of three or more characters that equals the previous text only
                        // refreshes the shown address and does not start another validation.
                        if(event.address.text == event.previous.text)
                            apply { effects = emptySet() }.addEffect(ShowAddress(stateId,event.address))
                            else{
                                   // A changed query of three or more characters restarts the
                                   // search, using the same digit rule for immediacy as
                                   // TextChanged.
                                   SearchingState(stateId).addEffect(
                                       Validate(
                                           query = event.address,
                                           immediate = !event.address.text.containsDigit()
                                       )
                                   ).addEffect(ShowAddress(event.stateId,event.address))
                                   }
                   }
                }

             is Back -> this
            else ->this
        }



    companion object
}
