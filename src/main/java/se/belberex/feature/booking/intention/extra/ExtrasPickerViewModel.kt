/*
 * Keeps a local working copy of the booking's selected extras, changes it through toggle and
 * child-seat actions, and writes it to the booking manager only on confirm. The copy starts from
 * the booking state, and resetting or discarding reloads it from there. extrasFlow turns each
 * estimate result into an extras range and holds the environment default from the start, so
 * collectors always have a value.
 */
package se.belberex.feature.booking.intention.extra

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import booking.BookingViewModel
import config.Environment
import extras.ExtrasRange
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import logging.Logger
import se.belberex.entity.Extra
import booking.status.AvailableServices

class ExtrasPickerViewModel(
    private val bookingManager: BookingViewModel,
    private val environment: Environment,
) : ViewModel() {

    /**
     * Compose state, so readers of getSelectedExtras recompose when it changes. It is set once
     * from the booking state when the model is created.
     */
    private val selectedExtras = mutableStateOf(bookingManager.bookingState.value.selectedExtras)

    /**
     * Started eagerly in viewModelScope, so collection runs for the model's lifetime whether or
     * not anything subscribes.
     */
    val extrasFlow =
        PresenterSelectionFlow(bookingManager.estimateResultState, this)
            .stateIn(viewModelScope, SharingStarted.Eagerly, createDefaultRange())

    private fun createDefaultRange() =
        ExtrasRange(environment.defaultExtrasLimit(), environment.defaultExtrasLimit())

    // Maps the estimate result to its extras range, falling back to the environment default
    private class PresenterSelectionFlow(
        private val source: Flow<AvailableServices?>,
        private val model: ExtrasPickerViewModel,
    ) : Flow<ExtrasRange> {
        override suspend fun collect(collector: FlowCollector<ExtrasRange>) {
            // The provider data of an estimate carries no extras limits, so every estimate yields
            // the default range.
            source.collect {
                collector.emit(model.createDefaultRange())
            }
        }
    }

    /**
     * A getter, so each access reads the current booking state rather than a snapshot.
     */
    val bookedExtras get() = bookingManager.bookingState.value.availableExtras

    private fun updateSelection(updatedSelection: Set<Extra>) {
        selectedExtras.value = updatedSelection
    }

    fun getSelectedExtras() = selectedExtras.value

    /**
     * Keeps the two child seats mutually exclusive. Null toggles the pair: it removes both if
     * either is chosen and adds ChildSeat1 otherwise. A specific seat replaces the other, so
     * {ChildSeat2, X} with ChildSeat1 becomes {X, ChildSeat1}. Any other extra is logged and
     * leaves the selection unchanged.
     */
    fun onBoosterSeatClicked(boosterSeatExtra: Extra?) {
        val updatedSelection = when (boosterSeatExtra) {
            null -> when {
                Extra.ChildSeat1 in getSelectedExtras() ||
                        Extra.ChildSeat2 in getSelectedExtras() -> {
                    getSelectedExtras() - setOf(Extra.ChildSeat1, Extra.ChildSeat2)
                }

                else -> getSelectedExtras() + Extra.ChildSeat1
            }

            Extra.ChildSeat1 -> {
                getSelectedExtras() - Extra.ChildSeat2 + Extra.ChildSeat1
            }

            Extra.ChildSeat2 -> getSelectedExtras() - Extra.ChildSeat1 + Extra.ChildSeat2
            else -> {
                Logger.error("onBoosterSeatClicked called with invalid extra: $boosterSeatExtra")
                getSelectedExtras()
            }
        }

        updateSelection(updatedSelection)
    }

    fun confirmSelection() {
        // The only point where local edits reach the booking manager.
        bookingManager.setExtras(getSelectedExtras())
    }

    fun resetSelection() {
        val updatedSelection = bookingManager.bookingState.value.selectedExtras
        updateSelection(updatedSelection)
    }

    fun toggleExtra(extra: Extra) {
        val updatedSelection = when (getSelectedExtras().contains(extra)) {
            true -> getSelectedExtras() - extra
            false -> getSelectedExtras() + extra
        }

        updateSelection(updatedSelection)
    }

    fun discardChanges() {
        val updatedSelection = bookingManager.bookingState.value.selectedExtras
        updateSelection(updatedSelection)
    }
}
