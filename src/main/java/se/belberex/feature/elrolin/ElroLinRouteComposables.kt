/*
 * Holds fixed composable lambdas for this feature: text labels, arrow icons, a button label, a
 * styled snackbar and sample screens built from fixed arguments and no-op callbacks. Because they
 * are vals on an object, each lambda is created once and the same instance is handed to every
 * caller. The overview sample passes ElroLinScreen a Loaded state directly, so that screen shows
 * its loaded form with fixed values and no loading step.
 */
package se.belberex.feature.elrolin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import config.AppInfo
import app.theme2.AppTheme

internal object ElroLinRouteComposables {
    val titleLambda: @Composable () -> Unit = {
        Text(
            text = "Engineering Mode",
            style = MaterialTheme.typography.headlineMedium
        )
    }
    val iconLambda: @Composable () -> Unit = {
        Icon(
            Icons.Filled.ArrowBack,
            contentDescription = null
        )
    }
    val statusPreviewerLambda: @Composable () -> Unit = {
        EMTextLabel(
            text = "status messages previewer"
        )
    }
    val secondIconLambda: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null
        )
    }
    /**
     * The RowScope receiver lets this lambda fill slots typed as RowScope content, such as the
     * content slot of Material3 buttons.
     */
    val okButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = "OK"
        )
    }
    val infoLabelLambda: @Composable () -> Unit = {
        Text(
            text = "Info",
            style = MaterialTheme.typography.labelMedium
        )
    }
    /**
     * Renders the given SnackbarData as a Snackbar, with tertiaryContainer as background, the
     * surface colour for its text and the theme's snackbarAction colour for the action.
     */
    val dividerLambda: @Composable (SnackbarData) -> Unit = {
        Snackbar(
            snackbarData = it,
            containerColor = MaterialTheme.colorScheme.tertiaryContainer,
            contentColor = MaterialTheme.colorScheme.surface,
            actionColor = AppTheme.colors.snackbarAction
        )

    }
    // Sample state with placeholder values
    val overviewLambda: @Composable () -> Unit = {
        ElroLinScreen(
            state = ElroLinOverviewViewModel.UiState.Loaded(
                appInfo = AppInfo("appid", "ver name", 1, AppInfo.BuildType.Release, true),
                showAsLoggedIn = false,
                apiUrl = "url stage",
                apiName = "stage",
                enabledFeatures = emptySet()
            ),
            onFeatureToggle = { _, _ -> },
            onBackPressed = { },
            onResetOnboarding = { },
            onResetWhatsNew = { },
            onNavigateToStatusPreview = { },
            onInsertAddresses = { },
            onInsertBookings = { }
        )
    }
    /**
     * onDismiss does nothing, so nothing in this lambda hides the dialog once shown.
     */
    val questionTextLambda: @Composable () -> Unit = {
        InfoDialog(
            onDismiss = { },
            text = "Who am I? What am I doing here?\uD83E\uDD14"
        )
    }
    /**
     * Since checked is fixed at false and onToggle does nothing, nothing here changes the switch's
     * state when it is tapped.
     */
    val testTitleLambda: @Composable () -> Unit = {
        SwitchLineItem(
            title = "Test title",
            subtitle = "Test info",
            checked = false,
            onToggle = { },
            showDivider = false
        )
    }
}
