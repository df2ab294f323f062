/*
 * Supplies the card-registration form with its settings and reloads the form after failures. A
 * retry counter flow drives a loader that fetches the user id and a verification token. The loader
 * publishes Loaded, or Failed on remote-access or price-token errors. The init block starts it
 * once, with the counter at 0. On failure the view model logs, tracks the event, stores the
 * attempt count, waits ten seconds, shows Loading and bumps the counter to reload.
 */
package se.belberex.feature.booking.intention.payment.addcard

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import analytics.AnalyticsEvent
import config.BamboraEnvironment
import app.booking4.PaymentRepository
import app.booking4.UserDataRepository
import logging.Logger
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import se.belberex.common.exception.PriceTokenException
import se.belberex.common.exception.RemoteAccessException

class AddCardViewModel(
    private val bamboraEnvironment: BamboraEnvironment,
    private val paymentRepository: PaymentRepository,
    private val userDataRepository: UserDataRepository,
    private val analytics: Analytics,
) : ViewModel() {

    /**
     * The state stays Failed until the first load finishes, because Loading is set only before a
     * retry.
     */
    private val uiState = mutableStateOf<AddCardState>(AddCardState.Failed)
    private val retryCount = MutableStateFlow(0)
    /**
     * mapLatest cancels any load still running when the counter changes and starts a fresh one.
     * Exceptions other than the two caught here are not handled in this block.
     */
    private val retryJob = retryCount.mapLatest {
        try {
            val userId = userDataRepository.getUserId()
            val sessionId = paymentRepository.getVerificationToken()
            setUiState(
                AddCardState.Loaded(
                    baseUrl = bamboraEnvironment.baseUrl,
                    environment = bamboraEnvironment.environment,
                    merchantId = bamboraEnvironment.merchantId,
                    userId = userId,
                    sessionId = sessionId
                )
            )
        } catch (e: RemoteAccessException) {
            setUiState(AddCardState.Failed)
        } catch (e: PriceTokenException) {
            setUiState(AddCardState.Failed)
        }
    }

    init {
        retryJob.launchIn(viewModelScope)
    }

    private fun setUiState(state: AddCardState) {
        uiState.value = state
    }

    /**
     * This is a snapshot-state read, so a composable calling it recomposes when the state changes.
     */
    fun getUiState(): AddCardState = uiState.value

    fun onAddCardFailure() {
        Logger.info("Failure adding card")
        analytics.track(AnalyticsEvent.AddCardEvent(success = false))
        viewModelScope.launch {
            // The stored value is the count before this failure. The first failure, for example,
            // stores 0, and the counter then becomes 1.
            userDataRepository.setCardRegistrationAttemptsCount(retryCount.value)
            // Wait before bumping the counter, which reloads the card form
            delay(10000)
            setUiState(AddCardState.Loading)
            retryCount.value += 1
        }
    }

    fun onAddCardSuccess() {
        Logger.info("Success adding card")
        analytics.track(AnalyticsEvent.AddCardEvent(success = true))
        // This resets only the stored attempts. The retryCount flow keeps its current value.
        viewModelScope.launch { userDataRepository.setCardRegistrationAttemptsCount(0) }
        setUiState(AddCardState.Idle)
    }
}
