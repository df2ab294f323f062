/*
 * Backs a select-on-map screen for one stop of a booking. It keeps the stop index from the
 * navigation arguments and the address under the map pan, which it updates from each booking state
 * emission. A custom flow turns each UI state into that stop's type for the screen, and
 * getSelectedAddressPair returns the chosen address with its index.
 */
package se.belberex.feature.booking.search.mapsearchaddstop

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import booking.BookingViewModel
import booking.BookingViewModel.AddressResult
import booking.StopType
import booking.addressOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import se.belberex.entity.Address

class SelectOnMapViewModel(
  savedStateHandle: SavedStateHandle,
  private val bookingManager: BookingViewModel,
) : ViewModel() {

  var uiState by mutableStateOf(
    UiState(
      stopIndex = savedStateHandle["index"] ?: error("Missing 'index' argument"),
      currentMapAddress = bookingManager.addressResult,
    )
  )
    private set

  data class UiState(
    val stopIndex: Int,
    val currentMapAddress: AddressResult?
  )

  // Maps each UI state to the stop at its index
  private class MapAddressFlow(
    private val source: Flow<UiState>,
    private val model: SelectOnMapViewModel
  ) : Flow<StopType> {

    /**
     * Each collection wraps the downstream collector, so every UI state snapshot becomes one
     * stopTypeAt lookup.
     */
    override suspend fun collect(collector: FlowCollector<StopType>) {
      source.collect(MapAddressCollector(collector, model))
    }

    class MapAddressCollector(
      private val downstream: FlowCollector<StopType>,
      private val model: SelectOnMapViewModel
    ) : FlowCollector<UiState> {
      override suspend fun emit(value: UiState) {
        downstream.emit(model.bookingManager.stopTypeAt(value.stopIndex))
      }
    }
  }

  /**
   * Sharing starts eagerly when the model is created; the initial value looks up the stop type
   * from the same 'index' argument before any snapshot arrives.
   */
  val uiStateFlow = MapAddressFlow(snapshotFlow { uiState }, this).stateIn(
    viewModelScope, SharingStarted.Eagerly,
    bookingManager.stopTypeAt(savedStateHandle["index"] ?: error("Missing 'index' argument"))
  )

  private val collectJob = bookingManager.bookingState.onEach {
    uiState = uiState.copy(currentMapAddress = it.currentMapPanAddress)
  }

  init {
    collectJob.launchIn(viewModelScope)
  }

  fun getSelectedAddressPair(): Pair<Address, Int> {
    // Throws if the booking has not yet reported a map-pan address.
    val surely = uiState.currentMapAddress?.addressOf() ?: error("No address set")
    return Pair(surely, uiState.stopIndex)
  }
}
