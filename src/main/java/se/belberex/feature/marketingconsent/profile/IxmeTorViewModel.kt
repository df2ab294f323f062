/*
 * Exposes the user's marketing opt-in as UI state and flips it on request.
 */
package se.belberex.feature.marketingconsent.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.booking4.UserRepository
import ixmetor.UiState
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** Communication settings: the user's marketing opt-in, flipped on the server by each click. */
internal class IxmeTorViewModel(private val userRepository: UserRepository) : ViewModel() {

    /**
     * Started eagerly, the state follows the repository flow from creation; with no shared user
     * loaded, it starts as not opted in.
     */
    val uiState: StateFlow<UiState> = userRepository.marketingOptInFlow
        .map { UiState(isOptedInToMarketing = it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly,
            UiState(userRepository.sharedUserFlow.value?.hasMarketingOptIn ?: false))

    /**
     * Sends the negation of the shown value; the state itself changes only when the repository
     * flow emits.
     */
    fun onOptInClicked() {
        viewModelScope.launch { userRepository.updateMarketingOptIn(!uiState.value.isOptedInToMarketing) }
    }
}
