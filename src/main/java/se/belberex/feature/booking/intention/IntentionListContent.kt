/*
 * Fills the whole booking intention screen with fixed sample data: cars from previewCarItems, one
 * payment option, two extra labels and both information blocks. Continue is enabled and no refresh
 * is in progress.
 */
package se.belberex.feature.booking.intention

import androidx.compose.runtime.Composable
import app.booking.DrawableIds
import app.booking.PartnerServicesUserInformation
import app.booking.PriceErrorUserInformation
import app.booking.StringIds
import app.booking.UiPaymentOptions
import androidx.compose.ui.res.stringResource
import se.belberex.entity.Extra
import util2.extraLabelRes

internal object IntentionListContent {
    /**
     * Extra labels are resolved with stringResource during composition, so render must run inside
     * a composition. Animal and ChildSeat2 give two labels unless both resolve to the same string,
     * in which case toSet keeps only one. The cars come from previewCarItems, so editing that list
     * changes what this screen shows.
     */
    @Composable
    fun render() {
        // Extras are off and every callback is empty, so nothing on this screen reacts to taps.
        // Both the price error and partner info blocks are supplied.
        BookingIntentionContent(
            carItems = previewCarItems(),
            paymentOptions = UiPaymentOptions(
                DrawableIds.paymentOptionIcon,
                "Fast pris",
                "Taxikonto",
                "5233SJ"
            ),
            extras = setOf(Extra.Animal, Extra.ChildSeat2).map { stringResource(it.extraLabelRes()) }.toSet(),
            extrasEnabled = false,
            isRefreshing = false,
            priceErrorUserInformation = PriceErrorUserInformation(
                DrawableIds.infoIcon,
                StringIds.priceErrorTitle,
                StringIds.priceErrorMessage
            ),
            partnerServicesUserInformation = PartnerServicesUserInformation(
                DrawableIds.infoIcon,
                StringIds.partnerServicesTitle,
                StringIds.partnerServicesMessage
            ),
            continueEnabled = true,
            onCarTypeSelected = {},
            onContinue = {},
            onBackPressed = {},
            onRefresh = {},
            onPaymentOptionsClick = {},
            onChooseExtrasClick = {}
        )
    }
}
