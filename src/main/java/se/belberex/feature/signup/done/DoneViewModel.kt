/*
 * Turns the shared activation state into the text shown on the finished signup screen and clears
 * the activation once it is finished. Two collectors run on viewModelScope, each reading the
 * repository's state flow on its own. The first copies a success message into uiState. The second
 * receives only the two finished states, through ActivationStateFlow, and calls reset() on each.
 */
package se.belberex.feature.signup.done

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.booking4.ActivationViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import se.belberex.R as Res
import app.signup.DoneState
import booking.status.ActivationState

class DoneViewModel(
    private val activationRepository: ActivationViewModel
) : ViewModel() {

    /**
     * doneText keeps the DoneState default until a finished state arrives, and only this class can
     * write it.
     */
    var uiState by mutableStateOf(DoneState())
        private set

    init {
        // Any state other than the two finished ones leaves uiState as it was.
        activationRepository.state.onEach { activationState ->
            when (activationState) {
                ActivationState.StandardRide -> uiState =
                    uiState.copy(doneText = Res.string.signup_done_success_text)

                ActivationState.ShuttleRide -> uiState =
                    uiState.copy(doneText = Res.string.shuttle_success_message)

                else -> {}
            }
        }.launchIn(viewModelScope)

        // Reset the activation once it has reached one of the finished states
        ActivationStateFlow(activationRepository.state).onEach {
            // Runs once for each StandardRide or ShuttleRide value the flow emits, so a repeated
            // finished state also resets again.
            activationRepository.reset()
        }.launchIn(viewModelScope)
    }

    // Passes on only the StandardRide and ShuttleRide states
    private class ActivationStateFlow(
        private val flow: Flow<ActivationState>
    ) : Flow<ActivationState> {
        /**
         * Each collect starts a new collection of the wrapped flow and forwards matching values as
         * they arrive, so it behaves like a filter.
         */
        override suspend fun collect(collector: FlowCollector<ActivationState>) {
            flow.collect(
                FlowCollector { value: ActivationState ->
                    when (value) {
                        ActivationState.StandardRide,
                        ActivationState.ShuttleRide -> collector.emit(value)
                        else -> {}
                    }
                }
            )
        }
    }
}
