package se.belberex.feature.featureflags

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import featureflags.FeatureFlagsUiState
import featureflags.FeatureFlagsDefaults
import featureflags.FeatureToggle
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.booking4.FeatureFlagRepository

/**
 * Feature Flags ViewModel that manages business logic and state.
 *
 * This MVVM implementation uses:
 * - FeatureFlagRepository for data persistence (repository-backed state)
 * - State management with Compose state holders
 * - Coroutine handling with viewModelScope
 */
class FeatureFlagsViewModel(
    private val featureFlagRepository: FeatureFlagRepository
) : ViewModel() {
    /**
     * Starts from the default flags until the repository's first emission replaces enabledFlags.
     */
    private val state = mutableStateOf(
        FeatureFlagsUiState(FeatureFlagsDefaults.getDefaultFlags()),
    )
    private val flagsFlow = featureFlagRepository.featureFlow.onEach {
        state.value = state.value.copy(enabledFlags = it)
    }

    init {
        // Collection lives as long as viewModelScope, so repository changes keep reaching the
        // state until the ViewModel is cleared.
        flagsFlow.launchIn(viewModelScope)
    }

    fun getState() = state.value

    /**
     * Updates the enabled/disabled state of a feature flag.
     *
     * This function:
     * 1. Persists the change to the repository, which feeds the enabled flags back into the UI state
     * 2. Sets loading state when app restart is required
     *
     * @param item The feature toggle item to update
     * @param enabled Whether the feature should be enabled
     */
    fun setFlagEnabled(item: FeatureToggle, enabled: Boolean) {
        viewModelScope.launch {
            val feature = item.feature
            // Enabling also adds the feature's dependencies; disabling removes only the feature
            // itself, leaving its dependencies enabled.
            featureFlagRepository.update {
                if (enabled) it + feature + feature.features else it - feature
            }

            // Set only after the update returns, and stays true until clearLoading is called.
            if (item.requiresRestart) {
                state.value = state.value.copy(isLoading = true)
            }
        }
    }

    /**
     * Clears the loading state.
     */
    fun clearLoading() {
        state.value = state.value.copy(isLoading = false)
    }
}
