/*
 * Holds the flight-details form state for a booking. It mirrors the booking's pickup time into a
 * display date and tracks edits to the flight number and checked luggage. It recomputes form
 * validity after each state update and passes both values to the booking on submit.
 */
package se.belberex.feature.booking.prebook.flight

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import booking.BookingViewModel
import datetime.formatDateTimeMedium
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import quadetix.ui.QuadeTixState
import nortador.NortaDorStrings
import resources.ResourceProvider

class QuadeTixViewModel(
  private val bookingManager: BookingViewModel,
  private val resourceDelegate: ResourceProvider,
) : ViewModel(), ResourceProvider by resourceDelegate {
  var state: QuadeTixState by mutableStateOf(QuadeTixState())

  init {
    bookingManager.bookingState.onEach {
      state = state.copy(
        date = it.pickupTimestamp?.formatDateTimeMedium() ?: getString(NortaDorStrings.NO_PICKUP_TIME),
        formValid = isFormValid()
      )
    }.launchIn(viewModelScope)
  }

  fun onCheckedLuggageChange() {
    state = state.copy(checkedLuggage = !state.checkedLuggage, formValid = isFormValid())
  }

  fun onFlightNumberChange(value: TextFieldValue) {
    // Input longer than six characters is ignored
    if (value.text.length > 6) return
    state = state.copy(flightNumber = value)
    // Runs as a separate step so isFormValid reads the new flight number; folding it into the
    // previous copy would judge the old text, leaving the form invalid after the first character
    // is typed.
    state = state.copy(formValid = isFormValid())
  }

  private fun isFormValid(): Boolean {
    // Valid only when a flight number is typed and the booking has a pickup time; checked luggage
    // plays no part.
    return state.flightNumber.text.isNotEmpty() && bookingManager.bookingState.value.pickupTimestamp != null
  }

  fun submitBooking() {
    bookingManager.setFlightNumber(state.flightNumber.text, state.checkedLuggage)
  }
}
