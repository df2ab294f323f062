/*
 * Reads the car type, extras, price type, pickup time and price estimate of a shared BookingState
 * for the car selection step, and writes the chosen car back to it. The StationWagon car type is
 * mirrored as the StationWagon extra both when a car is selected and when the extras are replaced,
 * so the two always match.
 */
package se.belberex.bookingmap.cars

import app.taxi.DisposableViewModel
import booking.status.PriceType
import app.booking4.UserDataRepository
import kotlinx.coroutines.flow.Flow
import se.belberex.entity.CarType
import se.belberex.entity.PriceEstimate
import se.belberex.entity.Extra
import app.booking5.BookingState

class SelectCarViewModel(
    private val bookingState: BookingState,
    private val userDataRepository: UserDataRepository,
    ) : DisposableViewModel() {

    val searchState = bookingState.stateFlow
    val carType get() = bookingState.carType.value

    val extras get() = bookingState.extras
    val priceType get() = bookingState.priceType.value
    val hasDateTime get() = bookingState.pickupTime.value != null

    val isFixedPriceWithoutDateTime: Boolean get() =
        priceType == PriceType.Fixed && !hasDateTime

    val priceEstimate: Flow<PriceEstimate> get() = bookingState.priceEstimate

    /** Whether the estimate holds a fixed price for some car type. */
    fun hasFixedPrice() = bookingState.priceEstimate.value.prices.values.any { it.priceType == PriceType.Fixed }

    fun isMissingDestination() = bookingState.destination.value == null

    fun isSupportedCarType(carType: CarType) = when (carType) {
        CarType.Business, CarType.Taxi, CarType.Large, CarType.StationWagon -> true
        else -> false
    }

    /**
     * Only Business can count as a first use, and only when the repository reports it was never
     * used before; every other type returns false without a lookup.
     */
    suspend fun isFirstTimeCarType(carType: CarType) = when (carType) {
        CarType.Business ->
            !userDataRepository.hasPreviouslyUsedCarType(carType)
        else -> false
    }

    fun selectCarType(carType: CarType?) {
        // A null car type leaves the state as it is and saves nothing.
        carType ?: return
        if (carType == CarType.StationWagon) {
            bookingState.addExtra(Extra.StationWagon)
        } else {
            bookingState.removeExtra(Extra.StationWagon)
        }
        bookingState.setCarType(carType)
        bookingState.save()
    }

    /**
     * Unlike selectCarType, this does not call save.
     */
    fun updateExtras(extras: List<Extra>) {
        // setExtras replaces the whole list, so the StationWagon extra is then added or removed
        // again to match the current car type.
        bookingState.setExtras(extras)
        if (bookingState.carType.value == CarType.StationWagon) {
            bookingState.addExtra(Extra.StationWagon)
        } else {
            bookingState.removeExtra(Extra.StationWagon)
        }
    }
}
