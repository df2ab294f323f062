package app.booking4

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Repository that keeps a boolean flag per consumable item type in a preferences store.
 */
class ConsumedItemsRepository(
    private val coroutineScope: CoroutineScope,
    private val consumedItemsDataStore: DataStore<Preferences>
) {
    enum class ConsumableItemType(val key: Preferences.Key<Boolean>) {
        FlaxTaxa(StoreKeys.flaxTaxaKey);
    }

    object StoreKeys {
        val flaxTaxaKey = booleanPreferencesKey("flax_taxa")
    }

    /**
     * The defaults are written asynchronously, so collectors that start early may first see an
     * empty list.
     */
    init {
        initializeDefaults()
    }

    /**
     * Stores false for every item type that has no value yet.
     */
    private fun initializeDefaults() = coroutineScope.launch(Dispatchers.IO) {
        // Takes a fresh snapshot for each type and writes false only when the key is absent, so
        // values already set to true survive a restart.
        ConsumableItemType.values().forEach { itemType ->
            val prefs = consumedItemsDataStore.data.first()
            if (prefs[itemType.key] == null) {
                consumedItemsDataStore.edit { mutablePrefs ->
                    if (mutablePrefs[itemType.key] == null) {
                        mutablePrefs[itemType.key] = false
                    }
                }
            }
        }
    }

    /**
     * Flow that emits the item types whose stored flag is false.
     */
    val consumedFlow: Flow<List<ConsumableItemType>> = ConsumedItemsFlow(consumedItemsDataStore.data)

    /**
     * Sets the flag of the specified items to true.
     */
    fun markConsumed(items: List<ConsumableItemType>) = coroutineScope.launch(Dispatchers.IO) {
        // A single edit sets every listed item in one update.
        consumedItemsDataStore.edit { preferences ->
            items.forEach { item ->
                preferences[item.key] = true
            }
        }
    }

    /**
     * Returns true if at least one stored value is false.
     */
    suspend fun hasPendingItems(): Boolean =
        consumedItemsDataStore.data.first().asMap().values.contains(false)

    /**
     * Removes all stored values.
     */
    fun clearAll() = coroutineScope.launch(Dispatchers.IO) {
        // After this, the flow emits empty lists, and the defaults come back only when the next
        // instance runs its init.
        consumedItemsDataStore.edit { preferences ->
            preferences.clear()
        }
    }

    /**
     * Maps the preferences flow to the list of item types whose flag is false.
     */
    private class ConsumedItemsFlow(
        private val upstream: Flow<Preferences>
    ) : Flow<List<ConsumableItemType>> {

        override suspend fun collect(collector: FlowCollector<List<ConsumableItemType>>) {
            upstream.collect(ConsumedItemsMapper(collector))
        }
    }

    /**
     * Maps preferences to the item types whose stored value is false.
     */
    private class ConsumedItemsMapper(
        private val downstream: FlowCollector<List<ConsumableItemType>>
    ) : FlowCollector<Preferences> {

        /**
         * Keeps only entries stored as false and turns them into item types, dropping keys that
         * match no type. When nothing is false, an empty list is emitted.
         */
        override suspend fun emit(value: Preferences) {
            val availableItems = value.asMap()
                .filter { (_, isConsumed) -> isConsumed == false }
                .mapNotNull { (key, _) ->
                    ConsumableItemType.values().find { it.key == key }
                }
            downstream.emit(availableItems)
        }
    }
}
