/*
 * Exposes the shared booking state to the booking options screen as flows: pickup address and its
 * text, destination, car type, payment, price type and extras. Most members pass BookingState
 * flows through unchanged. combinedEstimates and availabilityFlow derive values by combining the
 * price estimate with the car type and price type. The only write is setPriceType, which forwards
 * straight to the booking state.
 */
package se.belberex.bookingmap.options

import util2.firstPropertyValue
import app.booking5.BookingState
import app.taxi.DisposableViewModel
import availability.Availability
import availability.PriceAvailability
import booking.status.findPriceForCarType
import booking.status.PriceType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import se.belberex.entity.Address
import se.belberex.entity.CarType
import se.belberex.entity.Extra
import se.belberex.entity.PaymentMethod
import se.belberex.entity.PriceEstimate

class BookingOptionsViewModel(
    private val bookingState: BookingState
) : DisposableViewModel() {

    val addressFlow: Flow<Address?> = bookingState.pickup

    /**
     * Emits null when no pickup is set; otherwise it emits the address's firstPropertyValue.
     */
    val addressTextFlow: Flow<String?> = addressFlow.map { address ->
        address?.let { it.firstPropertyValue() }
    }

    val estimateFlow: Flow<Address?> = bookingState.destination
    val carTypeFlow: Flow<CarType> = bookingState.carType
    val roundTripFlow: Flow<PaymentMethod> = bookingState.payment
    val priceTypeFlow: Flow<PriceType> = bookingState.priceType

    // Each emission only triggers a fresh read of the current list from the booking state.
    val modelListFlow: Flow<List<Extra>> = bookingState.extras
        .map { bookingState.extras.value }

    /**
     * Reads the pickup once per call, unlike addressTextFlow, so callers see no later changes
     * unless they read it again.
     */
    val currentAddressText: String?
        get() {
            val address = bookingState.pickup.value
            return address?.let { it.firstPropertyValue() }
        }

    /**
     * Because this is a getter, each access builds a new combined flow. It emits only after both
     * the estimate and the car type have produced a value, then again whenever either changes.
     */
    val combinedEstimates: Flow<Pair<PriceEstimate, CarType>>
        get() =
            bookingState.priceEstimate.combine(
                bookingState.carType
            ) { estimate, carType -> Pair(estimate, carType) }

    val availabilityFlow: Flow<Availability>
        get() =
            combine(
                bookingState.priceEstimate, bookingState.carType, bookingState.priceType
            ) { estimate, carType, priceType ->
                val matchingPrice = estimate.findPriceForCarType(carType)
                // Meter pricing is checked first, so it reports Available even while the estimate
                // is still searching or has no price for the car type.
                if (priceType == PriceType.Meter) {
                    Availability.Available
                } else if (estimate.status == PriceEstimate.EstimateStatus.Searching) {
                    Availability.Searching
                } else if (matchingPrice != null && PriceAvailability.isAvailable(matchingPrice)) {
                    Availability.Available
                } else {
                    Availability.Failed
                }
            }

    fun setPriceType(priceType: PriceType) {
        bookingState.setPriceType(priceType)
    }
}
