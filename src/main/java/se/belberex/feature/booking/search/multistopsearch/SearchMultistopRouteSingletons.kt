/*
 * Holds the composable lambdas for the multistop search screen's button labels and its preview.
 * PreviewContent builds a fixed MultistopUiState and renders it through
 * SearchMultistopRouteScreen.showSearchMultistopContent with callbacks that do nothing.
 * PreviewWrapperContent then places that inside a themed Surface.
 */
package se.belberex.feature.booking.search.multistopsearch

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import booking.StopType
import app.booking.fixture.AddressFixtures
import app.booking.search.StringRes
import se.belberex.entity.CompanyConnection
import app.theme2.AppTheme
import kotlin.time.Duration

object SearchMultistopRouteSingletons {
    /**
     * Row content that shows the add-stop label in the theme's button typography.
     */
    val IconButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringRes.add_stop_label),
            style = AppTheme.typography.button
        )
    }

    /**
     * Row content that shows the platform's OK string.
     */
    val TextButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(android.R.string.ok)
        )
    }

    /**
     * The state holds three addresses and a verified company connection, and Duration.parse("7m")
     * sets an eta of seven minutes.
     */
    val PreviewContent: @Composable () -> Unit = {
        val state = MultistopUiState(
            addresses = listOf(
                AddressFixtures.sundbybergAddress,
                AddressFixtures.lupinstigenAddress,
                AddressFixtures.bergslagsvagenAddress
            ),
            eta = Duration.parse("7m"),
            availableCompanyConnection = CompanyConnection(
                id = "id6",
                name ="Sample Cab Company",
                email = "traveller@company.example",
                isVerified = true
            ),
            isAddStopEnabled = true
        )
        SearchMultistopRouteScreen.showSearchMultistopContent(
            state = state,
            onBackClicked = {},
            onRemoveStop = {},
            onMove = { _, _ -> },
            onStopClicked = {},
            onAddStop = {},
            onDoneClicked = {},
            onErrorDismissed = {},
            onStopTypeClicked = {
                when (it) {
                    // Index 0 maps to Pickup, 1 to 3 to Intermediate and anything higher to
                    // Destination, so index 4 yields Destination however many stops exist.
                    0 -> StopType.Pickup
                    in 1..3 -> StopType.Intermediate
                    else -> StopType.Destination
                }
            },
            onUseCompanyClicked = {}
        )
    }

    /**
     * The Surface supplies the theme background behind the preview.
     */
    val PreviewWrapperContent: @Composable () -> Unit = {
        Surface(
            color = AppTheme.colors.background,
            content = PreviewContent
        )
    }
}
