/*
 * Holds the traveler name and phone fields for the booking confirmation step and writes them back
 * into the shared booking model on submit. Both fields start from the booking model's current
 * traveler values. A coroutine then loads the signed-in user once and stores that user's name and
 * phone as fallbacks. Every change swaps in a copied PassengerUiState through setState, so uiState
 * always shows the latest snapshot.
 */
package se.belberex.feature.booking.confirmation.passenger

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.booking4.UserRepository
import booking.BookingViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import passenger.PassengerUiState
import se.belberex.entity.User

class PassengerViewModel(
    private val bookingManager: BookingViewModel,
    private val userRepository: UserRepository
) : ViewModel() {
    /**
     * Read once at construction, so later changes to bookingState are not reflected in these
     * fields.
     */
    private val state = run {
        val bookingContainerModel = bookingManager.bookingState.value

        mutableStateOf(
            PassengerUiState(
                name = TextFieldValue(bookingContainerModel.travelerName),
                phoneNumber = TextFieldValue(bookingContainerModel.travelerPhone),
            )
        )
    }

    private fun setState(newState: PassengerUiState) {
        state.value = newState
    }

    val uiState get() = state.value

    init {
        // Fill in the signed-in user's details as fallbacks for empty fields
        viewModelScope.launch {
            // first() takes only the first emission, and a null user leaves both defaults as they
            // were.
            val user = userRepository.sharedUserFlow.first() ?: return@launch

            // uiState is read after the user arrives, so text typed before then is kept and only
            // the defaults change.
            setState(
                uiState.copy(
                    defaultName = user.fullName,
                    defaultPhoneNumber = user.phoneNumber,
                )
            )
        }
    }

    fun submit() {
        // Only an empty string falls back: name "" with defaultName "X" sends "X", but " " is sent
        // as typed.
        bookingManager.setContactInfo(
            name = uiState.name.text.takeIf { it.isNotEmpty() } ?: uiState.defaultName,
            phone = uiState.phoneNumber.text.takeIf { it.isNotEmpty() } ?: uiState.defaultPhoneNumber,
        )
    }

    fun setName(name: TextFieldValue) {
        setState(uiState.copy(name = name))
    }

    fun setPhoneNumber(phoneNumber: TextFieldValue) {
        setState(uiState.copy(phoneNumber = phoneNumber))
    }
}
