/*
 * Fetches which services can serve a route at the booking's pickup time and turns the answer into
 * booking state. fetchServiceAvailability publishes the filtered services, then fills in extras
 * for the chosen car type, the company id, and a default price type and payment method. After that
 * it either requests fixed fares or marks the estimate as loading. isExtraAvailable combines the
 * services flow with booking state, so it updates whenever either one changes. Work runs in
 * viewModelScope, so results arrive after the call returns.
 */
package booking

import androidx.lifecycle.viewModelScope
import booking.status.AvailableServices
import booking.status.CarAvailability
import booking.status.PriceType
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import se.belberex.common.exception.ApiException
import se.belberex.entity.Address
import se.belberex.entity.PayInCar
import se.belberex.entity.PaymentCard
import logging.Logger

/**
 * ViewModel that manages booking state and logic.
 */
class BookingViewModel(
    serviceAvailabilityRepository: ServiceAvailabilityRepository,
    carTypeAvailabilityRepository: CarTypeAvailabilityRepository,
    addressRepository: AddressRepository,
    bookingPreferences: se.belberex.common.infrastructure.BookingPreferences,
    companyConnectionSelector: CompanyConnectionSelector,
    bookingStateSaveUseCase: BookingStateSaveUseCase,
    currentBookingStateSaveUseCase: CurrentBookingStateSaveUseCase,
    paymentMethodRepository: PaymentMethodRepository,
    addressSearchUseCase: AddressSearchUseCase,
    addressForMapRepository: AddressForMapRepository,
    frequentlyUsedLocationsRepository: FrequentlyUsedLocationsRepository,
    priceFetcher: PriceFetcher,
    availabilityService: AvailabilityService,
    carTypeAndExtras: CarTypeAndExtras,
    nearbyAddressRepository: NearbyAddressRepository,
    reverseGeocodingRepository: ReverseGeocodingRepository
) : AbstractBookingViewModel(
    serviceAvailabilityRepository = serviceAvailabilityRepository,
    carTypeAvailabilityRepository = carTypeAvailabilityRepository,
    addressRepository = addressRepository,
    bookingPreferences = bookingPreferences,
    companyConnectionSelector = companyConnectionSelector,
    bookingStateSaveUseCase = bookingStateSaveUseCase,
    currentBookingStateSaveUseCase = currentBookingStateSaveUseCase,
    paymentMethodRepository = paymentMethodRepository,
    addressSearchUseCase = addressSearchUseCase,
    addressForMapRepository = addressForMapRepository,
    frequentlyUsedLocationsRepository = frequentlyUsedLocationsRepository,
    priceFetcher = priceFetcher,
    availabilityService = availabilityService,
    carTypeAndExtras = carTypeAndExtras,
    nearbyAddressRepository = nearbyAddressRepository,
    reverseGeocodingRepository = reverseGeocodingRepository
) {

    // True when any price rule for the selected price type has the flag set
    val isExtraAvailable = combine(_availableServicesFlow, bookingState) { availableServices, bookingState ->
        availableServices?.priceRules?.rules
            ?.filter { it.priceType == bookingState.priceType }
            ?.any { it.allowsExtras } == true
    }

    // The stops list is sent by id in the same order it is given, and end is sent as a null id
    // when it is missing.
    override fun fetchServiceAvailability(
        start: Address,
        end: Address?,
        stops: List<Address>
    ) {
        // Read before launching, so the pickup time sent is the one at call time, not whenever the
        // coroutine first runs.
        val currentState = state.value

        viewModelScope.launch {
            val pickupTime = currentState.pickupTimestamp

            serviceAvailabilityRepository.getServiceAvailability(
                start.id, end?.id, stops.map { it.id }, pickupTime,
            )
                .onSuccess { availableServices ->
                    Logger.info("getServiceAvailability() returned: availableServices[${availableServices}]")

                    // Filtering uses the stop addresses in booking state when the response
                    // arrives, not the stops argument.
                    _availableServicesFlow.update {
                        filterServices(availableServices, bookingState.value.stopAddresses)
                    }

                    // Uses the car type held in booking state once the services have been
                    // published.
                    val availableExtras = extrasForCarType(bookingState.value.carType).also {
                        Logger.info("availableExtrasForCarType[${it}]")
                    }

                    updateBookingState { copy(availableExtras = availableExtras) }

                    // Each update copies the state, so fields not named here keep their current
                    // values.
                    updateBookingState { copy(companyId = availableServices.companyId) }

                    // Fixed takes priority: if both flags are true, Fixed is chosen. If neither is
                    // true the result is null, and the price type and payment method stay as they
                    // are.
                    val meterOrFixedPriceType = when {
                        availableServices.hasFixedPriceType -> PriceType.Fixed
                        availableServices.hasSingleMeterPrice -> PriceType.Meter
                        else -> null
                    }

                    meterOrFixedPriceType?.let { priceType ->
                        updateBookingState {
                            // A card cannot be used with meter pricing, so fall back to paying in the car
                            val method = if (meterOrFixedPriceType == PriceType.Meter && paymentMethod is PaymentCard) {
                                PayInCar
                            } else {
                                paymentMethod
                            }
                            copy(priceType = priceType, paymentMethod = method)
                        }
                    }

                    // distinctBy keeps the first entry for each pickup time. So two timed cars at
                    // 10:00 and one at 10:15 lead to two passes of the loop. Entries that are not
                    // timed are ignored.
                    val timedCarAvailabilities = availableServices.taxiServices
                        .filterIsInstance<CarAvailability.TimedCarAvailability>()
                        .distinctBy { it.pickupTime }

                    for (carAvailability in timedCarAvailabilities) {
                        // A fixed fare needs an end address. With end null, each pass only sets
                        // Loading. With no timed entries, the estimate state is left untouched.
                        if (availableServices.supportsFixedFare && end != null) {
                            applyFixedFare(carAvailability.pickupTime, start, end, stops)
                        } else {
                            _estimateResultState.update { EstimateState.Loading }
                        }
                    }
                }
                .onFailure { exception ->
                    Logger.error(exception)
                    // as? yields null for other exception types, so the comparison is false.
                    // Status codes other than 400 and 500 leave the services flow unchanged.
                    if ((exception as? ApiException)?.statusCode == 400) {
                        _availableServicesFlow.update { AvailableServices.defaults.forBadRequest() }
                    }
                    if ((exception as? ApiException)?.statusCode == 500) {
                        _availableServicesFlow.update { AvailableServices.defaults.forServerError() }
                    }
                }
        }
    }

}
