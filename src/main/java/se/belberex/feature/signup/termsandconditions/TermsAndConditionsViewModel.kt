/*
 * Drives the terms-and-conditions step of signup: the UI writes the two checkbox values into a
 * state flow, then calls completeActivation to finish activation. That call first sets loading,
 * then launches a coroutine that either resolves the next step locally when a feature flag matches
 * or calls the completion use case and then requests the user flow. Success or failure is reported
 * back only through the isCompleted, hasError and isLoading fields of the shared state.
 */
package se.belberex.feature.signup.termsandconditions

import app.booking4.ActivationViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import config.AppInfo
import completion.CompleteActivationUseCase
import feature.FeatureSet.Primary
import feature.FeatureSet.Secondary
import feature.FeatureMatcher
import feature.anyOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import booking.status.ActivationState
import app.signup.terms.TermsState
import app.session.UserFlowProvider

class TermsAndConditionsViewModel(
    appInfo: AppInfo,
    private val activationRepository: ActivationViewModel,
    private val completeActivationUseCase: CompleteActivationUseCase,
    private val getUserUseCase: UserFlowProvider,
    private val featureFlags: FeatureMatcher,
) : ViewModel() {
    /**
     * The screen state starts from the app info given at construction, and every later change goes
     * through copy-based updates of this flow.
     */
    private val _state = MutableStateFlow(TermsState(appInfo = appInfo))
    val state = _state.asStateFlow()
    /**
     * Read once at construction, so a later change in the repository is not seen by this view
     * model.
     */
    val hasActivated = activationRepository.isExistingUser

    fun dismissDialog() {
        _state.update {
            it.copy(
                hasError = false,
            )
        }
    }

    fun completeActivation() {
        _state.update {
            it.copy(
                isLoading = true,
            )
        }

        viewModelScope.launch {
            // When a flag matches, the completion use case and the user flow request are both
            // skipped.
            if (resolveActivationStep()) return@launch

            try {
                // The marketing choice is sent only for an existing user; otherwise null is passed
                // and the terms value is sent alone.
                val marketingAccepted =
                    if (hasActivated) state.value.marketingAccepted else null
                completeActivationUseCase(marketingAccepted, state.value.termsAccepted)
                // This runs only after the use case returns, and a throw here also lands in the
                // error branch below.
                getUserUseCase.userFlow()
                _state.update { it.copy(isCompleted = true, hasError = false, isLoading = false) }
            } catch (e: Exception) {
                Logger.e(e, "Something went wrong when completing activation")
                _state.update { it.copy(isCompleted = false, hasError = true, isLoading = false) }
            }
        }
    }

    fun setMarketingAccepted(marketingAccepted: Boolean) {
        _state.update { it.copy(marketingAccepted = marketingAccepted) }
    }

    fun setTermsAccepted(termsAccepted: Boolean) {
        _state.update { it.copy(termsAccepted = termsAccepted) }
    }

    // With either flag on, the activation call is skipped and the next state is chosen locally.
    private suspend fun resolveActivationStep(): Boolean {
        val isPrimaryOrSecondary = featureFlags.matches(anyOf(Primary, Secondary))
        if (!isPrimaryOrSecondary) return false

        // Primary is tested first, so when both flags fully match, the next state is ShuttleRide.
        val nextState = when {
            featureFlags.matchesAll(Primary) -> ActivationState.ShuttleRide
            featureFlags.matchesAll(Secondary) -> ActivationState.StandardRide
            else -> null
        }
        // With no full match the repository state is left unchanged, but the screen is still
        // marked completed.
        nextState?.let { activationRepository.setState(it) }
        _state.update { it.copy(isCompleted = true) }
        return true
    }
}
