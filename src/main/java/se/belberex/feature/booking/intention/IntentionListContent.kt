package se.belberex.feature.booking.intention

import androidx.compose.runtime.Composable
import app.booking.DrawableIds
import app.booking.PartnerServicesUserInformation
import app.booking.PriceErrorUserInformation
import app.booking.StringIds
import app.booking.UiPaymentOptions
import se.belberex.entity.Extra

/**
 * Fills the booking intention screen with preview cars, one fixed payment option and two extras.
 */
internal object IntentionListContent {
    @Composable
    fun render() {
        // Both editing flags are off and every callback is empty, so nothing on this screen reacts
        // to taps. Both the price error and partner info blocks are supplied.
        bookingIntentionContent(
            carItems = previewCarItems(),
            selectedPaymentOption = UiPaymentOptions(
                DrawableIds.paymentOptionIcon,
                "Fast pris",
                "Taxikonto",
                "5233SJ"
            ),
            selectedExtras = setOf(Extra.Animal, Extra.ChildSeat2),
            dropOffEditingEnabled = false,
            originEditingEnabled = false,
            priceErrorInfo = PriceErrorUserInformation(
                DrawableIds.infoIcon,
                StringIds.priceErrorTitle,
                StringIds.priceErrorMessage
            ),
            partnerServicesUserInformation = PartnerServicesUserInformation(
                DrawableIds.infoIcon,
                StringIds.partnerServicesTitle,
                StringIds.partnerServicesMessage
            ),
            estimatedPriceEnabled = true,
            onCarTypeSelected = {},
            onStartBooking = {},
            navigateToOrigin = {},
            navigateToDestination = {},
            navigateToPaymentOptions = {},
            navigateToExtras = {}
        )
    }
}
