/*
 * Drives the search state machine by hand: each reduce takes an action and returns the next state
 * with the effects it asks for. The first test picks a street with no number, gets an edit effect,
 * loads number suggestions and types one. The second shows how query length and digits decide
 * whether and how soon a search starts.
 */
package app.booking.search

import androidx.compose.ui.text.input.TextFieldValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.belberex.entity.Address
import se.belberex.entity.LocationType

@RunWith(RobolectricTestRunner::class)
class SearchStateTest {

    /**
     * A STREET address with no number, which the test adds later with copy.
     */
    private val street = Address("", null, "Storgatan", null, null, null, "Stockholm", null, null, null, null,
        listOf(LocationType("STREET")), emptyList(), false)

    @Test
    fun streetWithoutNumberAsksForNumberAndFiltersByIt() {
        val picked = SearchState.IdleState(1).reduce(SearchAction.Chosen(SearchItem(street, SearchTab.History)))
        val edit = picked.effects.single() as ChoiceEffect.EditAddress
        // The cursor is placed one past the length of the name without city, where the number goes
        // next.
        assertEquals(street.nameWithoutCity.length + 1, edit.value.selection.start)

        val numbers = listOf(SearchItem(street.copy(number = "12B"), SearchTab.SearchResult))
        val suggestions = picked.reduce(SearchAction.SuggestionsLoaded(numbers))
        assertTrue(suggestions is SearchState.SuggestionsState)

        // QueryChanged takes the new value and the previous one, here the value from the edit
        // effect; typing the number "12B" against the suggestion yields a SetQuery for just "12B".
        val typed = suggestions.reduce(SearchAction.QueryChanged(1, TextFieldValue("Storgatan 12B"), edit.value))
        assertTrue(ChoiceEffect.SetQuery("12B") in typed.effects)
    }

    @Test
    fun shortQueryDoesNotSearchAndDigitFreeQueryIsImmediate() {
        // Two characters give no Validate effect, so no search is made.
        val short = SearchState.IdleState(0).reduce(SearchAction.QueryChanged(0, TextFieldValue("St"), TextFieldValue("S")))
        assertTrue(short.effects.none { it is ChoiceEffect.Validate })

        // Three characters with no digit start searching, with the Validate effect's immediate
        // flag set to true.
        val search = SearchState.IdleState(0).reduce(SearchAction.QueryChanged(0, TextFieldValue("Sto"), TextFieldValue("St")))
        assertTrue(search is SearchState.SearchingState)
        assertEquals(true, search.effects.filterIsInstance<ChoiceEffect.Validate>().single().immediate)
    }
}
