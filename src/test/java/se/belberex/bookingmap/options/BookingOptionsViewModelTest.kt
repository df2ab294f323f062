/*
 * Checks how BookingOptionsViewModel derives availability from the shared state's car type, price
 * type and Taxi price estimate.
 */
package se.belberex.bookingmap.options

import app.booking5.BookingStateHolder
import availability.Availability
import booking.status.PriceType
import java.time.Instant
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import se.belberex.entity.CarType
import se.belberex.entity.Price
import se.belberex.entity.PriceEstimate

class BookingOptionsViewModelTest {
    private val state = BookingStateHolder()
    private val viewModel = BookingOptionsViewModel(state)

    /**
     * An available estimate with only a Fixed Taxi price, valid until the given instant.
     */
    private fun estimate(validUntil: Instant?) = PriceEstimate(PriceEstimate.EstimateStatus.Available,
        prices = mapOf(CarType.Taxi to Price(validUntil = validUntil, priceType = PriceType.Fixed, priceComponents = emptyList())))

    @Test
    fun aFixedPriceIsBookableUntilItExpiresWhileTheMeterAlwaysIs() = runBlocking {
        state.setCarType(CarType.Taxi)
        state.setPriceType(PriceType.Fixed)
        state.setPriceEstimate(estimate(Instant.now().plusSeconds(600)))
        assertEquals(Availability.Available, viewModel.availabilityFlow.first())

        // A quote that expired one second ago makes the fixed price unbookable.
        state.setPriceEstimate(estimate(Instant.now().minusSeconds(1)))
        assertEquals(Availability.Failed, viewModel.availabilityFlow.first())

        // The same expired estimate is bookable once the meter is chosen.
        state.setPriceType(PriceType.Meter)
        assertEquals(Availability.Available, viewModel.availabilityFlow.first())
    }
}
