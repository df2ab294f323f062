package se.belberex.feature.booking.intention

import androidx.compose.runtime.Composable
import app.booking.DrawableIds
import app.booking.LoadState

internal object CarCardContent {
    @Composable
    fun render() {
        // Sample card: unselected, enabled and idle. It has a price of 375, an estimate
        // of 200, four seats, and two pills in Info and Tertiary states.
        CarTypeLineItem(
            title = "Car title",
            subtitle = "The subtitle goes heree ee ee ee",
            serviceLogoDrawable = DrawableIds.carIcon,
            finalPrice = 375,
            fullPrice = 200,
            pills = listOf(
                BookingOption.Pill("ca 6 min", BookingOption.Pill.State.Info),
                BookingOption.Pill("Flaxtaxa", BookingOption.Pill.State.Tertiary)
            ),
            capacity = 4,
            selected = false,
            enabled = true,
            spinnerState = LoadState.IDLE,
            onClick = {}
        )
    }
}
