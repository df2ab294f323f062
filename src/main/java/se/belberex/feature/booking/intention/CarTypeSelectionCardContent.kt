/*
 * Draws the car type selection card inside an animated visibility scope. An optional block of
 * price error and partner notices comes first, followed by one line item for each booking option.
 * Each item's click is bound to its option, so tapping it reports that option's car type to
 * onSelect. The class itself holds no state, because every value comes in through the constructor.
 */
package se.belberex.feature.booking.intention

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.booking.PartnerServicesUserInformation
import app.booking.PriceErrorUserInformation
import se.belberex.entity.CarType

class CarTypeSelectionCardContent(
    private val priceErrorInfo: PriceErrorUserInformation?,
    private val partnerInfo: PartnerServicesUserInformation?,
    private val options: List<BookingOption>,
    private val onSelect: (CarType) -> Unit
) {
    /**
     * A named function object that captures both the callback and one option. Calling it runs
     * onClick, which passes only option.carType to onSelect.
     */
    private class CarTypeClickAction(private val onSelect: (CarType) -> Unit, private val option: BookingOption) : () -> Unit {
        override fun invoke() = onClick()
        private fun onClick() {
            onSelect(option.carType)
        }
    }

    @Composable
    fun AnimatedVisibilityScope.Content() {
        Column(modifier = Modifier
            .fillMaxWidth()) {
            // The padded info block appears only when anyNotNull allows it. Inside the block, a null
            // entry is still skipped.
            if (anyNotNull(priceErrorInfo, partnerInfo)) {
                Column(modifier = Modifier
                    .padding(top = 16.dp, bottom = 12.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)) {
                    // The price error notice always comes before the partner notice, with 16dp
                    // between them.
                    priceErrorInfo?.let { UserInformationItem(it) }
                    partnerInfo?.let { UserInformationItem(it) }
                }
            }

            // Items keep the list order, and an empty list shows no items.
            options.forEach {
                CarTypeLineItem(
                    title =  it.title,
                    subtitle = it.subtitle,
                    footerSubtitle =  it.footerSubtitle,
                    serviceLogoDrawable = it.serviceLogoDrawable,
                    fullPrice =  it.fullPrice,
                    finalPrice =  it.finalPrice,
                    pills = it.pills,
                    capacity = it.capacity,
                    selected = it.selected,
                    enabled = it.isEnabled,
                    spinnerState = it.spinnerState,
                    onClick =  CarTypeClickAction(onSelect, it),
                )
            }
        }
    }
}
