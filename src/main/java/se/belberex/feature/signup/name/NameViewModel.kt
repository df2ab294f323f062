/*
 * Holds the name step's input and submits the first and last name. The text fields and submitName
 * all replace the whole NameUiState through setState. submitName sets isLoading, then runs a
 * coroutine in viewModelScope. The coroutine either ends at the feature check or calls addName and
 * records the returned ActivationState, or records an error.
 */
package se.belberex.feature.signup.name

import app.booking4.ActivationViewModel
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import feature.FeatureMatcher
import feature.FeatureSet
import feature.anyOf
import kotlinx.coroutines.launch
import logging.Logger
import app.composables.singletons.NameUiState
import booking.status.ActivationState

class NameViewModel(
    private val activationRepository: ActivationViewModel,
    private val featureFlags: FeatureMatcher,
) : ViewModel() {
    /**
     * Compose snapshot state, so each whole-object replacement made by setState is seen by
     * composables that read getState.
     */
    private val state = mutableStateOf(NameUiState())

    // When the feature is enabled the name is not sent and the step is marked as done.
    private suspend fun checkFeatureEnabled(): Boolean {
        val hasFeature = featureFlags.matches(anyOf(FeatureSet.Primary, FeatureSet.Secondary))

        if (!hasFeature) {
            return false
        }

        setState(
            getState().copy(
                hasSuccess = true,
                activationState = ActivationState.NameAdded,
            ),
        )

        return true
    }

    private fun setState(e: NameUiState) {
        state.value = e
    }

    fun getState(): NameUiState = state.value

    fun updateFirstName(answer: TextFieldValue) {
        setState(getState().copy(firstName = answer))
    }

    fun updateLastName(answer: TextFieldValue) {
        setState(getState().copy(lastName = answer))
    }

    fun submitName() {
        setState(getState().copy(isLoading = true))
        viewModelScope.launch {
            // Runs inside the coroutine because matches is a suspend call; true means the step was
            // already marked done, so addName is skipped.
            val hasFeatureEnabled = checkFeatureEnabled()
            if (hasFeatureEnabled) return@launch
            setState(
                try {
                    // The ActivationState returned by addName becomes activationState; on failure
                    // the earlier activationState is kept and only the flags change.
                    val state =
                        activationRepository.addName(
                            getState().firstName.text,
                            getState().lastName.text,
                        )
                    // getState is read again after addName returns, so field edits made while the
                    // call was running stay in the copied state.
                    getState().copy(
                        isLoading = false,
                        hasSuccess = true,
                        hasError = false,
                        activationState = state,
                    )
                } catch (e: Exception) {
                    Logger.e(e, "Something went wrong when adding a name")
                    getState().copy(isLoading = false, hasSuccess = false, hasError = true)
                },
            )
        }
    }
}
