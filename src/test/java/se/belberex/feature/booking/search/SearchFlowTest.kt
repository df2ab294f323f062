/*
 * Drives the search view models against a booking manager from the shared stub, and drives the
 * composed multi-stop screen for the drag tests. Each flow feeds input to SearchStartViewModel or
 * SearchMultistopViewModel, then calls poll, which advances the main looper's clock until the
 * suggestions or UI state match. Confirming a route or editing stops ends up in the manager's
 * bookingState, and the tests read it with await to see the stops the booking took. The
 * startSearch and multistop helpers build the common setup, and both wait for the traveller's name
 * before handing back the manager.
 */
package se.belberex.feature.booking.search

import address.AddressValidator
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import dagger.hilt.android.internal.lifecycle.TestHiltActivity
import org.junit.Rule
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import se.belberex.entity.Address
import se.belberex.feature.booking.search.multistopsearch.SearchMultistopScreen
import androidx.compose.ui.text.input.TextFieldValue
import app.booking.search.SearchItem
import app.booking.search.SearchTab
import booking.BookingViewModelTest
import history.GetHistoricAddressesUseCase
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.belberex.data.api.NoAnalytics
import se.belberex.feature.booking.search.multistopsearch.MultistopUiState
import se.belberex.feature.booking.search.multistopsearch.SearchMultistopViewModel
import se.belberex.feature.booking.search.twostopsearch.SearchStartViewModel

/** The search screens' view models on the booking manager, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class SearchFlowTest {
    /**
     * The stub supplies bookingManager, address and addresses through with(stub), and its tearDown
     * runs after each test.
     */
    private val stub = BookingViewModelTest()

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = stub.tearDown()

    /** View models run on the main looper, whose clock the test thread moves on while it waits (the search debounces). */
    private fun <T> poll(read: () -> T, check: (T) -> Boolean): T {
        // Each of at most 100 rounds moves the looper clock 100 ms and then sleeps 100 ms. On a
        // match it returns a fresh read rather than the value that was checked.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (check(read())) return read()
            Thread.sleep(100)
        }
        // On timeout the message shows the last value read, so the failure shows what the view
        // model held.
        throw AssertionError("no matching value: ${read()}")
    }

    /** The search start screen on a booking manager that has the signed-in traveller. */
    private fun startSearch() = with(stub) {
        val manager = bookingManager()
        manager.bookingState.await { it.travelerName.isNotEmpty() }
        // The address validator and the history use case share the stub's address source with the
        // view model.
        manager to SearchStartViewModel(manager, addresses, NoAnalytics, AddressValidator(addresses), GetHistoricAddressesUseCase(addresses))
    }

    /** The multi-stop screen's view model on Björkvägen 5 and 20 (a manager with the traveller), and Ekbacksgatan 8 to add. */
    private fun multistop() = with(stub) {
        val manager = bookingManager()
        manager.bookingState.await { it.travelerName.isNotEmpty() }
        val (a, b, c) = listOf("björkvägen 5", "björkvägen 20", "ekbacksgatan 8").map { address(it) }
        manager.setAddresses2(listOf(a, b))
        val multistop = SearchMultistopViewModel(manager)
        // The view model fills its state from the manager asynchronously, so the helper returns
        // only once both stops show.
        poll({ multistop.uiState }) { it.addresses.size == 2 }
        Triple(manager, multistop, listOf(a, b, c))
    }

    @Test
    fun pickedPickupAndDestinationBecomeTheBookingsStops() = with(stub) {
        val (manager, search) = startSearch()

        search.onFocusChanged(0)
        search.onAddressFieldInputChanged(TextFieldValue("björkvägen 5"), 0)
        // Suggestions appear only after the debounced search, so they are polled rather than read
        // once.
        val results = poll({ search.suggestions.value }) { it.isNotEmpty() }
        search.onItemSelected(results.first())
        val picked = poll({ search.searchState }) { it.chosenPickupAddress != null }
        // Choosing the pickup moves focus to the destination field.
        assertEquals(1, picked.focusedTextFieldIndex)

        search.onFocusChanged(1)
        // The destination is picked directly as a search-result item, without typing a query.
        search.onItemSelected(SearchItem(address("björkvägen 20"), SearchTab.SearchResult))
        poll({ search.searchState }) { it.chosenDestinationAddress != null }
        search.confirmRoute()

        // await returns the state that met the condition, and its stops are compared by display
        // name with the pickup first.
        val stops = manager.bookingState.await { it.stopAddresses.size == 2 }.stopAddresses
        assertEquals(listOf(results.first().address.displayName, address("björkvägen 20").displayName), stops.map { it.displayName })
    }

    @Test
    fun aStreetsNumberRowsShowFilterAndBookTheirOwnNumber() = with(stub) {
        val (manager, search) = startSearch()

        // A name without digits searches streets; the street asks for its numbers.
        search.onFocusChanged(0)
        search.onAddressFieldInputChanged(TextFieldValue("björkvägen"), 0)
        // The street search must yield exactly one row, or single fails. Selecting that row
        // replaces the suggestions with the street's numbers.
        search.onItemSelected(poll({ search.suggestions.value }) { it.isNotEmpty() }.single())
        val rows = poll({ search.suggestions.value }) { it.size == 4 }
        assertEquals(listOf("1", "5", "12", "20").map { "Björkvägen $it" }, rows.map { it.address.nameWithoutCity })

        // The filter text includes the number, two spaces and the city, and it still narrows the
        // rows to one.
        search.onAddressFieldInputChanged(TextFieldValue("Björkvägen 12  Stockholm"), 0)
        assertEquals(listOf(rows[2]), poll({ search.suggestions.value }) { it.size == 1 })
        // The filtered row equals the third numbered row, so picking it books that number.
        search.onItemSelected(rows[2])
        poll({ search.searchState }) { it.chosenPickupAddress != null }
        search.confirmRoute()
        assertEquals("Björkvägen 12", manager.bookingState.await { it.stopAddresses.isNotEmpty() }.stopAddresses.single().nameWithoutCity)
    }

    @Test
    fun multistopAddsMovesAndRemovesStopsAndRefusesRepeats() = with(stub) {
        val (manager, multistop, stops) = multistop()
        val (a, b, c) = stops
        poll({ multistop.uiState }) { it.isAddStopEnabled }

        // A new stop goes in the next free slot, which becomes the destination.
        val slot = multistop.nextFreeStopIndex()!!
        multistop.setAddressAt(c, slot)
        poll({ multistop.uiState }) { it.addresses.size == 3 }
        // The manager checks each new stop on the stub and writes it back where the stop is by then, moved or not.
        assertEquals(booking.StopType.Intermediate, multistop.getPointTypeAt(1))
        // The order runs a, b, c; moving index 2 to 0 gives c, a, b, and removing index 1 then
        // drops a, leaving c, b.
        multistop.moveStop(2, 0)
        poll({ multistop.uiState }) { it.addresses.first().id == c.id }
        multistop.removeStop(1)
        assertEquals(listOf(c.id, b.id), poll({ multistop.uiState }) { it.addresses.size == 2 }.addresses.map { it.id })
        // The sleep gives the manager's per-stop checks time to land, after which the booking's
        // own stops must still be in the order shown on screen.
        Thread.sleep(1_500)
        assertEquals(listOf(c.id, b.id), manager.bookingState.value.stopAddresses.map { it.id })

        // The same stop twice in a row is refused until the error is dismissed.
        manager.setAddresses2(listOf(a, a))
        poll({ multistop.uiState }) { it.addresses == listOf(a, a) }
        // For a repeated stop, validate returns false and records the same-origin-and-destination
        // error in the UI state.
        assertFalse(multistop.validate())
        assertEquals(MultistopUiState.BookingValidationError.OriginDestinationAreTheSame, multistop.uiState.error)
        multistop.reset()
        assertNull(multistop.uiState.error)
    }

    @Test
    fun withNoStopsLeftValidationPassesWithoutCrashing() = with(stub) {
        val manager = bookingManager()
        manager.bookingState.await { it.travelerName.isNotEmpty() }
        // With an empty stop list, validate must return true and set no error.
        manager.setAddresses2(emptyList())
        val multistop = SearchMultistopViewModel(manager)
        assertTrue(multistop.validate())
        assertNull(multistop.uiState.error)
    }

    @Test
    fun twoDragsInARowLeaveEachStopInItsOwnRowAndMoveTheTouchedStop() {
        val (_, multistop, stops) = multistop()
        val (a, b, c) = stops
        // The screen is composed in a test Hilt activity on the view model from multistop, so
        // drags change the same state that poll reads.
        Robolectric.buildActivity(TestHiltActivity::class.java).setup().get().setContent {
            SearchMultistopScreen(multistop, isCompany = false, onContinue = {}, onPreBookClicked = {}, onSelectOnMapClicked = {})
        }
        fun top(stop: Address) = compose.onNodeWithText(stop.displayName).fetchSemanticsNode().boundsInRoot.top
        // Drags the stop's handle, right of its text, down by whole rows (64 dp each), then waits for the new order.
        fun drag(stop: Address, rows: Int, order: List<Address>) {
            val text = compose.onNodeWithText(stop.displayName).fetchSemanticsNode().boundsInRoot
            compose.onRoot().performTouchInput { down(Offset(text.right + 20.dp.toPx(), text.center.y)); moveBy(Offset(0f, rows * 64.dp.toPx())); up() }
            // Calling waitForIdle inside the read lets recomposition settle on each round before
            // the order is compared.
            poll({ compose.waitForIdle(); multistop.uiState.addresses.map { it.id } }) { it == order.map { it.id } }
            compose.waitForIdle()
        }
        // One row down swaps the first two stops, so a, b becomes b, a.
        drag(a, 1, listOf(b, a))
        assertTrue(top(b) < top(a))
        // The third stop is added between the drags, so the second drag works on three rows.
        multistop.setAddressAt(c, 2)
        poll({ multistop.uiState }) { it.addresses.size == 3 }
        // Two rows down moves b from first to last, so b, a, c becomes a, c, b, and the on-screen
        // row tops must follow that order.
        drag(b, 2, listOf(a, c, b))
        assertTrue(top(a) < top(c) && top(c) < top(b))
    }
}
