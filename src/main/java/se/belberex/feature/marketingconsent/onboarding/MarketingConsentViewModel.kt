/*
 * Holds the onboarding marketing consent choice and sends it to the user repository. The screen
 * flips the choice with toggleConsent and then calls sendConsent, which persists the choice while
 * isLoading is shown. Afterwards the screen receives a ConsentGiven event on the events flow.
 */
package se.belberex.feature.marketingconsent.onboarding

import analytics.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import app.marketingconsent.UiState
import app.booking4.UserRepository

class MarketingConsentViewModel(
    val userRepository: UserRepository,
    val analytics: Analytics,
) : ViewModel() {

    /**
     * This flow has no replay, so an event emitted while nobody is collecting is dropped.
     */
    private val _events = MutableSharedFlow<ConsentEvent>()
    val events = _events.asSharedFlow()

    sealed interface ConsentEvent {
        object ConsentGiven : ConsentEvent
        object ConsentWithdrawn : ConsentEvent
    }

    private val mutableState = MutableStateFlow(
        UiState(),
    )
    val uiState = mutableState.asStateFlow()

    private fun updateLoading(loading: Boolean) {
        mutableState.update { it.copy(isLoading = loading) }
    }

    fun toggleConsent() {
        mutableState.update {
            it.copy(
                marketingConsentToggled = uiState.value.marketingConsentToggled.not(),
            )
        }
    }

    fun sendConsent() {
        viewModelScope.launch {
            updateLoading(true)
            // A failure is logged and tracked rather than rethrown, so loading is still cleared
            // and the event is still emitted.
            try {
                userRepository.updateMarketingOptIn(uiState.value.marketingConsentToggled)
            } catch (e: Exception) {
                Logger.e(e, "Error sending marketing consent")
                analytics.trackException(e)
            }
            updateLoading(false)
            // Emitting in a child coroutine lets this coroutine finish without waiting for
            // collectors to receive the event.
            viewModelScope.launch {
                _events.emit(ConsentEvent.ConsentGiven)
            }
        }
    }
}
