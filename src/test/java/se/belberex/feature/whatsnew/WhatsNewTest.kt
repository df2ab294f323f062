/*
 * Checks that dismissing the What's New item emits a Dismissed event and updates the repository's
 * consumed state. The repository and the view model's collectors run in one scope on
 * Dispatchers.Unconfined, so they start on the test thread, and tearDown cancels that scope to end
 * them all.
 */
package se.belberex.feature.whatsnew

import android.os.Looper
import app.booking4.ConsumedItemsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import se.belberex.data.datastore.DataStoreModule
import se.belberex.feature.whatsnew.WhatsNewViewModel.WhatsNewEvent
import se.belberex.feature.whatsnew.WhatsNewViewModel.WhatsNewItem

@RunWith(RobolectricTestRunner::class)
class WhatsNewTest {
    /**
     * A plain Job, so a failure in one child cancels the rest of the scope.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined + Job())

    @After
    fun tearDown() = scope.cancel()

    /**
     * Pumps the main looper every 10 ms until the condition holds, throwing once ten seconds pass.
     */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun dismissingMarksTheSeenMessageConsumed() {
        val repository = ConsumedItemsRepository(scope,
            DataStoreModule.provideWhatsNewPreferencesDataStore(RuntimeEnvironment.getApplication()))
        val model = WhatsNewViewModel(repository)
        val events = mutableListOf<WhatsNewEvent>()
        // Collects every event into the list for the rest of the test.
        scope.launch { model.events.toList(events) }
        // Keeps a subscriber on items while the test waits on items.value.
        scope.launch { model.items.collect {} }
        // At first only the FlaxTaxa item is expected.
        await { model.items.value == listOf(WhatsNewItem.FlaxTaxa()) }

        model.selectItem(model.items.value.first())
        model.markAsSeen()
        await { events.isNotEmpty() && runBlocking { repository.consumedFlow.first() }.isEmpty() }

        // Exactly one event, Dismissed.
        assertEquals(listOf(WhatsNewEvent.Dismissed), events)
    }
}
