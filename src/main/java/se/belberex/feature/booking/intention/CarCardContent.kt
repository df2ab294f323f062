package se.belberex.feature.booking.intention

import androidx.compose.runtime.Composable
import app.booking.DrawableIds
import app.booking.LoadState

internal object CarCardContent {
    @Composable
    fun render() {
        // Sample card: unselected, not a partner car and idle. It has a price of 375, an estimate
        // of 200, four seats, and two pills in Info and Tertiary states.
        carTypeLineItem(
            title = "Car title",
            subtitle = "The subtitle goes heree ee ee ee",
            iconRes = DrawableIds.carIcon,
            calculatedPrice = 375,
            estimatedPriceTitle = 200,
            shortDescription = listOf(
                BookingOption.Pill("ca 6 min", BookingOption.Pill.PillState.Info),
                BookingOption.Pill("Flaxtaxa", BookingOption.Pill.PillState.Tertiary)
            ),
            numberOfSeats = 4,
            selected = false,
            partnerCar = false,
            loadState = LoadState.IDLE,
            onClick = {}
        )
    }
}
