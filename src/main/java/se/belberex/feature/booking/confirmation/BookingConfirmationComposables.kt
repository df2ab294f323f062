/*
 * Supplies fixed composable pieces for the booking confirmation screen: blank and divider slots, a
 * decorative icon, an OK button label, and a preview. The preview passes
 * BookingConfirmationContent a hand-built UiState with five fixture addresses and a fixed price, a
 * pickup point with no destination or stops, and a default CompletionState. Its seven empty
 * callbacks come after the named arguments and are matched by position, so their count and order
 * must follow that function's parameter list.
 */
package se.belberex.feature.booking.confirmation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.booking.fixture.AddressFixtures
import app.booking.state.CompletionState
import app.booking.state.MapState
import app.ui.components.TSDivider as ConfirmationDivider
import se.belberex.R
import booking.status.PriceType
import booking.status.ProviderData
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import se.belberex.entity.CarType
import se.belberex.entity.Extra
import se.belberex.entity.PayInCar

/**
 * Because this is an object, each lambda is built once and every caller shares the same instance.
 */
internal object BookingConfirmationComposables {

    /**
     * Renders nothing, which fills a required slot but leaves that area blank.
     */
    val emptyContent: @Composable () -> Unit = {}
    /**
     * Draws only a divider, as do thirdContent and fourthContent, so swapping any of the three
     * changes nothing on screen.
     */
    val secondaryContent: @Composable () -> Unit = { ConfirmationDivider() }
    val thirdContent: @Composable () -> Unit = { ConfirmationDivider() }
    val fourthContent: @Composable () -> Unit = { ConfirmationDivider() }
    /**
     * The null content description marks the icon as decorative, so accessibility services
     * announce nothing for it.
     */
    val fifthContent: @Composable () -> Unit = {
        Icon(painter = painterResource(id = R.drawable.ic_confirmation), contentDescription = null)
    }
    /**
     * The RowScope receiver lets this fill a row-based slot such as a button's content; the text
     * comes from the platform's built-in OK string, not from an app resource.
     */
    val buttonLabel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(android.R.string.ok))
    }

    // Sample data for the preview; all callbacks do nothing.
    val previewContent: @Composable () -> Unit = {
        val addresses = listOf(
            AddressFixtures.`INSTANCE$app_development`.sundbybergAddress,
            AddressFixtures.`INSTANCE$app_development`.testvagenAddress,
            AddressFixtures.`INSTANCE$app_development`.exempelgatanAddress,
            AddressFixtures.`INSTANCE$app_development`.richeRestaurantAddress,
            AddressFixtures.`INSTANCE$app_development`.nynashamnAddress
        )
        BookingConfirmationContent(
            uiState = UiState(
                paymentMethod = PayInCar,
                priceType = PriceType.Fixed,
                finalPrice = 804,
                addresses = addresses,
                providerData = ProviderData(
                    id = "pId",
                    name = "Example Cabs",
                    email = "service@provider.example",
                    phoneNumber = "+46310000000",
                    displayPhoneNumber = "031-00 00 00"
                ),
                carType = CarType.Taxi,
                extras = listOf(Extra.ChildSeat1, Extra.Animal),
                passengerName = "Tester McTesty",
                passengerPhone = "+46700000000",
                preBookTimestamp = null,
                isPriceLoading = false,
                companyRequiresReference = false,
            ),
            mapState = MapState(
                bounds = LatLngBounds(LatLng(0.0, 0.0), LatLng(0.0, 0.0)),
                pickup = LatLng(59.0, 19.0),
                destination = null,
                intermediateStops = emptyList()
            ),
            bookingData = CompletionState(),
            {},
            {},
            {},
            {},
            {},
            {},
            {}
        )
    }
}
