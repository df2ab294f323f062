/*
 * Backs a debug overview screen that shows app, environment and feature-flag details, and lets the
 * user toggle features, reset onboarding and what's-new state, and insert sample addresses and
 * bookings. A single state flow drives the screen and starts as Initial. The init block builds a
 * Loaded state from one-off reads, then starts four observers. Each observer copies the current
 * Loaded state with fresh feature flags, user data, token or payment data. The observers only
 * change a Loaded state, so they must start after it is set.
 */
package se.belberex.feature.elrolin

import androidx.datastore.core.DataStore
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import config.AppInfo
import config.Environment
import feature.FeatureMatcher
import feature.FeatureSet
import app.booking.fixture.AddressFixtures
import app.booking.fixture.SampleBookings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.signing.ClientStatusChecker
import app.booking4.AddressRepository
import app.booking4.AuthRepository
import app.booking4.BookingRepository
import app.booking4.ConsumedItemsRepository
import app.booking4.UserDataRepository
import app.booking4.UserRepository
import se.belberex.data.datastore.StoredPaymentData
import se.belberex.data.datastore.StoredUserData
import elrolin.ui.toEntryList
import inspection.InspectionEntry

class ElroLinOverviewViewModel(
    appInfo: AppInfo,
    environment: Environment,
    getIsLoggedInUseCase: ClientStatusChecker,
    private val addressRepository: AddressRepository,
    private val bookingRepository: BookingRepository,
    private val userDataRepository: UserDataRepository,
    private val userRepository: UserRepository,
    private val whatsNewRepository: ConsumedItemsRepository,
    private val userDataStore: DataStore<StoredUserData>,
    private val clientRepository: AuthRepository,
    private val paymentDataStore: DataStore<StoredPaymentData>,
    private val featureFlags: FeatureMatcher,
) : ViewModel() {

    /**
     * Initial is shown until the init coroutine has read the login status and the first feature
     * set. Loaded then replaces it, and only copies of Loaded follow.
     */
    sealed interface UiState {
        /**
         * userData, authData and paymentData default to empty and are filled in by the observers
         * after the first Loaded value.
         */
        data class Loaded(
            val appInfo: AppInfo,
            val showAsLoggedIn: Boolean,
            val apiUrl: String,
            val apiName: String,
            val enabledFeatures: Set<FeatureSet>,
            val userData: List<InspectionEntry> = emptyList(),
            val authData: List<InspectionEntry> = emptyList(),
            val paymentData: List<InspectionEntry> = emptyList(),
        ) : UiState

        object Initial : UiState
    }

    private val _uiState = MutableStateFlow<UiState>(UiState.Initial)
    /**
     * Exposed read-only, so only this class writes the backing flow.
     */
    val uiState: StateFlow<UiState> = _uiState

    fun toggleFeature(feature: FeatureSet, enabled: Boolean) {
        viewModelScope.launch {
            featureFlags.update {
                // With a set, adding a feature that is already on or removing one that is already
                // off leaves the set unchanged.
                if (enabled) it + feature else it - feature
            }
        }
    }

    fun resetOnboarding() {
        viewModelScope.launch { userDataRepository.startOnboarding() }
    }

    /**
     * Runs in the caller's context rather than in viewModelScope, and returns whatever clearAll
     * returns.
     */
    fun resetWhatsNew() = whatsNewRepository.clearAll()

    fun insertAddresses() {
        viewModelScope.launch { AddressFixtures.`INSTANCE$app_development`.addresses.forEach { addressRepository.saveAddress(it) } }
    }

    fun insertBookings() {
        viewModelScope.launch {
            // If the shared user flow ends without a value, nothing is stored. If it never emits,
            // the coroutine waits until the scope is cancelled.
            val user = userRepository.sharedUserFlow.firstOrNull() ?: return@launch
            SampleBookings.bookingsFor(user).forEach { bookingRepository.storeBooking(it) }
        }
    }

    /**
     * Cold until launched in init. The map runs only for its side effect, and launchIn drops the
     * Unit it yields. Each observer reads and copies the current state, so it keeps the fields the
     * other observers last set.
     */
    private val enabledFeaturesFlow = featureFlags.featureFlow.map { flags ->
        (_uiState.value as? UiState.Loaded)?.let { currentState ->
            _uiState.tryEmit(currentState.copy(enabledFeatures = flags))
        }
        Unit
    }

    /**
     * Each stored field becomes a key and text pair. mapOf keeps insertion order, so this is the
     * order the pairs reach toEntryList.
     */
    private val userDataFlow = userDataStore.data.onEach { data ->
        val dataList = mapOf(
            "device_id" to data.deviceId,
            "user_id" to data.userId.toString(),
            "has_completed_activation" to data.hasCompletedActivation.toString(),
            "vehicle_position_password" to data.vehiclePositionPassword,
            "previously_used_car_types" to data.previouslyUsedCarTypesList.joinToString(),
            "onboarding_version" to data.onboardingVersion.toString(),
            "positive_reviews_count" to data.positiveReviewsCount.toString(),
            "current_version" to data.currentVersion.toString(),
            "previous_version" to data.previousVersion.toString(),
            "card_registration_attempts_count" to data.cardRegistrationAttemptsCount.toString(),
            "show_notification_dialog" to data.showNotificationDialog.toString(),
        ).toEntryList()

        (_uiState.value as? UiState.Loaded)?.let { currentState ->
            _uiState.tryEmit(currentState.copy(userData = dataList))
        }
    }

    /**
     * toString turns a null token, if the flow emits one, into the text null.
     */
    private val jwtTokenFlow = clientRepository.tokenFlow.onEach { cachedJwtToken ->
        (_uiState.value as? UiState.Loaded)?.let { currentState ->
            _uiState.tryEmit(
                currentState.copy(
                    authData = listOf(InspectionEntry("JWT Token", cachedJwtToken.toString()))
                )
            )
        }
    }

    /**
     * Reading uiState here gives the same value as _uiState, since both name the same flow.
     */
    private val paymentDataFlow = paymentDataStore.data.onEach { data ->
        val dataList = mapOf(
            "selectedPriceType" to data.selectedPriceType.toString(),
            "isPayInCarSelected" to data.isPayInCarSelected.toString(),
        ).toEntryList()

        (uiState.value as? UiState.Loaded)?.let { currentState ->
            _uiState.tryEmit(currentState.copy(paymentData = dataList))
        }
    }

    init {
        viewModelScope.launch {
            // Both isClientAvailable and first() are awaited here, so the screen stays Initial
            // until the flag flow has emitted at least once.
            _uiState.value = UiState.Loaded(
                appInfo = appInfo,
                showAsLoggedIn = getIsLoggedInUseCase.isClientAvailable(),
                enabledFeatures = featureFlags.featureFlow.first(),
                apiUrl = environment.apiUrl,
                apiName = environment.apiName,
            )
            // Start observing the debug data sources once the initial state is set.
            enabledFeaturesFlow.launchIn(viewModelScope)
            // Launched only after Loaded is set, because an emission seen while the state was
            // still Initial would fail the Loaded check and be dropped.
            userDataFlow.launchIn(viewModelScope)
            jwtTokenFlow.launchIn(viewModelScope)
            paymentDataFlow.launchIn(viewModelScope)
        }
    }

}
