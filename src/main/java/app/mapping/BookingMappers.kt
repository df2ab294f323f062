/*
 * Turns the remote services response into the booking layer's AvailableServices, mapping car
 * offers, payment rules, trip rules and provider data through private helpers. Offers of UNKNOWN
 * service type are dropped first, and each remaining ApiService becomes a CarAvailability whose
 * variant follows its availableAt status. The first taxi offer, if there is one, is then
 * duplicated as a station wagon offer at the end of the list. Payment methods and price types are
 * converted one to one, while vehicle options with no matching extra are discarded.
 */
package app.mapping

import api.response.ApiCarOfferStatus
import api.response.ApiPriceAndPaymentRules
import api.response.ApiPriceTypeWithPaymentMethods
import api.response.ApiProviderData
import api.response.ApiService
import api.response.ApiServicesResponse
import api.response.ApiTripRules
import booking.status.AvailableServices
import booking.status.CarAvailability
import booking.status.CarAvailability.NotAvailable
import booking.status.CarAvailability.TimedCarAvailability
import booking.status.PriceAndPaymentRules
import booking.status.PriceAndPaymentRules.PriceTypeWithPaymentMethods.PaymentMethod2
import booking.status.ProviderData
import booking.status.TripRoute
import datetime.toInstant
import remote.entity.PaymentMethodAvailability as ApiPaymentMethod
import remote.entity.ServiceType as ApiServiceType
import se.belberex.entity.CarType
import kotlin.time.DurationUnit
import kotlin.time.toDuration

fun ApiServicesResponse.toBooking(): AvailableServices {
    // Filtering UNKNOWN here matters because toCarType maps UNKNOWN to Taxi; if kept, such an
    // offer would show as a taxi and could be the one copied as a station wagon.
    val carAvailability =
        availabilities
            .filter { it.serviceType != ApiServiceType.UNKNOWN }
            .map { it.toCarOffer() }

    // A taxi offer is also offered as a station wagon with the same availability.
    val carOfferWithStationWagon = carAvailability.firstOrNull { it.carType == CarType.Taxi }?.let { taxi ->
        val stationWagon =
            when (taxi) {
                is TimedCarAvailability.AsRequested ->
                    TimedCarAvailability.AsRequested(
                        carType = CarType.StationWagon,
                        pickupTime = taxi.pickupTime,
                        vehicleOptions = taxi.vehicleOptions,
                        expectedWaitTime = taxi.expectedWaitTime,
                    )

                is TimedCarAvailability.Delayed ->
                    TimedCarAvailability.Delayed(
                        carType = CarType.StationWagon,
                        pickupTime = taxi.pickupTime,
                        vehicleOptions = taxi.vehicleOptions,
                        expectedWaitTime = taxi.expectedWaitTime,
                    )

                is NotAvailable -> NotAvailable(carType = CarType.StationWagon)
            }

        // Only the first taxi offer is copied, and the copy goes last; with no taxi offer the list
        // is returned unchanged. Example: offers [Taxi, Large] become [Taxi, Large, StationWagon].
        carAvailability + listOf(stationWagon)
    } ?: carAvailability

    return AvailableServices(
        taxiServices = carOfferWithStationWagon,
        serviceToken = serviceToken,
        priceAndPaymentRules = priceAndPaymentRules.toPayments(),
        tripRules = tripRules.toVoucher(),
        providerData = providerData.toContact(),
    )
}

/**
 * The when has no else, so a new remote payment method must be added here before this compiles.
 */
private fun ApiPaymentMethod.toPaymentType(): PaymentMethod2 {
    return when (this) {
        ApiPaymentMethod.CreditCard -> PaymentMethod2.CreditCard
        ApiPaymentMethod.Swish -> PaymentMethod2.Swish
        ApiPaymentMethod.TSABAccount -> PaymentMethod2.TSABAccount
        ApiPaymentMethod.TravelClearingAccount -> PaymentMethod2.TravelClearingAccount
        ApiPaymentMethod.PayInCar -> PaymentMethod2.PayInCar
        ApiPaymentMethod.ApplePay -> PaymentMethod2.ApplePay
    }
}

private fun ApiPriceAndPaymentRules.toPayments(): PriceAndPaymentRules =
    PriceAndPaymentRules(
        priceTypesWithPaymentMethods = priceTypes.toPaymentGroups(),
    )

/**
 * Each price type keeps its own payment method list in the order received, and voucherEnabled is
 * passed through unchanged.
 */
private fun ApiPriceTypeWithPaymentMethods.toPaymentGroup(): PriceAndPaymentRules.PriceTypeWithPaymentMethods =
    PriceAndPaymentRules.PriceTypeWithPaymentMethods(
        priceType = type.toPriceKind(),
        paymentMethods = paymentMethods.map { it.toPaymentType() },
        voucherEnabled = voucherEnabled,
    )

private fun List<ApiPriceTypeWithPaymentMethods>.toPaymentGroups(): List<PriceAndPaymentRules.PriceTypeWithPaymentMethods> =
    map(ApiPriceTypeWithPaymentMethods::toPaymentGroup)

/**
 * Copies provider fields one to one; only providerId is renamed, to id.
 */
private fun ApiProviderData.toContact(): ProviderData =
    ProviderData(
        id = providerId,
        name = name,
        email = email,
        phoneNumber = phoneNumber,
        displayPhoneNumber = displayPhoneNumber,
    )

/**
 * UNKNOWN becomes Taxi, though toBooking filters those offers out before this runs. Unlike the
 * public toCarType in CarTypeMappers, vehicle options are not consulted, so TAXI never becomes
 * StationWagon here.
 */
private fun ApiServiceType.toCarType(): CarType =
    when (this) {
        ApiServiceType.TAXI -> CarType.Taxi
        ApiServiceType.LARGE_CAR -> CarType.Large
        ApiServiceType.BUSINESS -> CarType.Business
        ApiServiceType.UNKNOWN -> CarType.Taxi
    }

private fun ApiService.toCarOffer(): CarAvailability {
    val carType = serviceType.toCarType()
    // expectedWaitTime is read as a count of minutes, so 7 becomes a seven-minute Duration; null
    // stays null.
    val minutes = expectedWaitTime?.toDuration(DurationUnit.MINUTES)
    // A null option list counts as none, options with no matching Extra are dropped, and repeats
    // collapse into one in the set.
    val extras = vehicleOptions.orEmpty().mapNotNull { it.toExtra() }.toSet()
    return when (availableAt) {
        ApiCarOfferStatus.AS_REQUESTED ->
            TimedCarAvailability.AsRequested(
                carType = carType,
                pickupTime = pickupTime?.toInstant(),
                vehicleOptions = extras,
                expectedWaitTime = minutes,
            )

        // A delayed offer must carry a pickup time: a null pickupTime throws NullPointerException
        // here, whereas the as-requested branch accepts null.
        ApiCarOfferStatus.DELAYED ->
            TimedCarAvailability.Delayed(
                carType = carType,
                pickupTime = pickupTime!!.toInstant(),
                vehicleOptions = extras,
                expectedWaitTime = minutes,
            )
        // A not-available offer keeps only its car type; wait time, pickup time and vehicle
        // options are discarded.
        ApiCarOfferStatus.NOT_AVAILABLE -> NotAvailable(carType)
    }
}

/**
 * Only the maximum number of intermediate stops is carried over into the TripRoute.
 */
private fun ApiTripRules.toVoucher(): TripRoute =
    TripRoute(
        maxAllowedIntermediateDestinations = maxAllowedIntermediateStops,
    )
