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

class CarTypeSelectionCardContent(
    private val priceErrorInfo: PriceErrorUserInformation?,
    private val partnerInfo: PartnerServicesUserInformation?,
    private val options: List<BookingOption>,
    private val onSelect: (CarType) -> Unit
) {
    /**
     * Each row gets its own action that holds its option, so a click reports that row's car type
     * and no other.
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
            // The padded info block appears only when hasItems allows it. Inside the block, a null
            // entry is still skipped.
            if (hasItems(priceErrorInfo, partnerInfo)) {
                Column(modifier = Modifier
                    .padding(top = 16.dp, bottom = 12.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)) {
                    priceErrorInfo?.let { userInformationItem(it) }
                    partnerInfo?.let { userInformationItem(it) }
                }
            }

            // Rows are drawn in the order of options. Selection, enabled and loading state come
            // straight from each option, not from this class.
            options.forEach {
                carTypeLineItem(
                    carType =  it.title,
                    description = it.subtitle,
                    price =  it.caption,
                    icon = it.icon,
                    initialPrice =  it.fullPrice,
                    discountedPrice =  it.finalPrice,
                    pills = it.pills,
                    capacity = it.capacity,
                    isSelected = it.isSelected,
                    isEnabled = it.isEnabled,
                    loadingState = it.loadingState,
                    onClick =  CarTypeClickAction(onSelect, it),
                )
            }
        }
    }
}
