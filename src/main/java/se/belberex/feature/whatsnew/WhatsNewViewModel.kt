package se.belberex.feature.whatsnew

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.booking4.ConsumedItemsRepository
import app.booking4.ConsumedItemsRepository.ConsumableItemType
import resources.DrawableResources
import resources.StringResources

/**
 * ViewModel for the "what's new" messages.
 * It observes the keys provided by [ConsumedItemsRepository] and exposes
 * a list of "what's new" messages.
 */
class WhatsNewViewModel(
    private val whatsNewRepository: ConsumedItemsRepository
) : ViewModel() {

    /**
     * One-off signals to the UI; unlike items, they are not held as state.
     */
    sealed interface WhatsNewEvent {
        /**
         * Sent only after markConsumed returns, so a failing repository call sends no Dismissed.
         */
        object Dismissed : WhatsNewEvent
    }

    /**
     * UI Model: Represents a single high-level feature message the user can see.
     */
    sealed interface WhatsNewItem {
        /**
         * Items are data classes compared by these values, so every FlaxTaxa() equals every other
         * one and selectedItems holds at most one.
         */
        val titleRes: Int
        val descriptionRes: Int
        val drawableRes: Int
        val key: ConsumableItemType // The original key used for persistence

        /**
         * The flax taxa message.
         */
        data class FlaxTaxa(
            @StringRes override val titleRes: Int = StringResources.WHATS_NEW_TITLE,
            @StringRes override val descriptionRes: Int = StringResources.WHATS_NEW_DESCRIPTION,
            @DrawableRes override val drawableRes: Int = DrawableResources.WHATS_NEW_IMAGE,
            override val key: ConsumableItemType = ConsumableItemType.FlaxTaxa
        ) : WhatsNewItem
    }

    // One-off events, such as the dismissal
    private val mutableEvents = MutableSharedFlow<WhatsNewEvent>()
    /**
     * There is no replay and no buffer: a Dismissed emitted while nothing collects is dropped, and
     * emit suspends until every current collector has it.
     */
    val events: SharedFlow<WhatsNewEvent> = mutableEvents.asSharedFlow()

    /**
     * Maps the keys from [ConsumedItemsRepository] to the messages to show,
     * shared while there are subscribers.
     */
    val items: StateFlow<List<WhatsNewItem>> = whatsNewRepository.consumedFlow
        .map { consumedKeys ->
            consumedKeys.map { key ->
                when (key) {
                    // This when is the lambda's value, so it must cover every ConsumableItemType;
                    // a new type won't compile until mapped here. Keys map one to one, so no keys
                    // give an empty list.
                    ConsumableItemType.FlaxTaxa -> WhatsNewItem.FlaxTaxa()
                }
            }
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = emptyList()
        )

    // Tracks which items the user has explicitly "selected" or viewed before dismissal.
    private val selectedItems = mutableSetOf<WhatsNewItem>()

    /**
     * Tracks which message item the user has explicitly viewed or selected during this
     * current viewing session. Returns `true` if the item was not already in the set.
     */
    fun selectItem(item: WhatsNewItem): Boolean = selectedItems.add(item)

    /**
     * Marks the keys of the selected items as consumed in the repository
     * and then emits the dismissal event.
     */
    fun markAsSeen(): Job = viewModelScope.launch {
        // Get the persistent keys for the items the user saw
        val keysToMark = selectedItems.map { it.key }

        // Mark the selected items as consumed
        whatsNewRepository.markConsumed(keysToMark)

        // Send the dismissal event to the UI layer
        mutableEvents.emit(WhatsNewEvent.Dismissed)
    }

}
