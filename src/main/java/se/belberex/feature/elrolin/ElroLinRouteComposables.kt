package se.belberex.feature.elrolin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import config.AppInfo
import kotlin.collections.V_2
import app.theme2.AppTheme

internal object ElroLinRouteComposables {
    val titleLambda: @Composable () -> Unit = {
        Text(
            text = "Engineering Mode",
            style = MaterialTheme.typography.h()
        )
    }
    /**
     * A null content description marks the icon as decorative, so accessibility services skip it.
     */
    val iconLambda: @Composable () -> Unit = {
        Icon(
            L.a_2.a(
                K.a_2.a
            ),
            contentDescription = null
        )
    }
    val statusPreviewerLambda: @Composable () -> Unit = {
        TextLabel(
            text = "status messages previewer"
        )
    }
    val secondIconLambda: @Composable () -> Unit = {
        Icon(
            N.e_2.a(
                K.b_2.b_3.a
            ),
            contentDescription = null
        )
    }
    /**
     * The RowScope receiver lets this lambda fill a button's content slot.
     */
    val okButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = "OK"
        )
    }
    val infoLabelLambda: @Composable () -> Unit = {
        Text(
            text = "Info",
            style = MaterialTheme.typography.k()
        )
    }
    /**
     * Shows the given snackbar data as a themed Snackbar, with the action color taken from the
     * extended theme.
     */
    val dividerLambda: @Composable (SnackbarData) -> Unit = {
        Snackbar(
            snackbarData = it,
            containerColor = MaterialTheme.colorScheme.J(),
            contentColor = MaterialTheme.colorScheme.y(),
            actionColor = AppTheme.colors.snackbarAction
        )

    }
    // Sample state with placeholder values
    val overviewLambda: @Composable () -> Unit = {
        showElroLinScreen(
            uiState = ElroLinOverviewViewModel.UiState.Loaded(
                app = AppInfo(
                    id = "appid",
                    name = "ver name",
                    code = 1,
                    buildType = AppInfo.BuildType.Release,
                    isCallApp = true
                ),
                isDining = false,
                deviceId = "url stage",
                locale = "stage",
                statusMessages = V_2.e()
            ),
            onPreviewStatusMessages = { _, _ -> },
            onShowGlobals = { },
            onShowUserCredentialStore = { },
            onShowMyPlace = { },
            onShowTripsScreen = { },
            onShowTripScreen = { },
            onSetStatusMessage = { }
        )
    }
    /**
     * The two escapes form one surrogate pair, which renders as a single emoji. The dismiss
     * callback does nothing, so this dialog stays open.
     */
    val questionTextLambda: @Composable () -> Unit = {
        showInfoDialog(
            onDismiss = { },
            text = "Who am I? What am I doing here?\uD83E\uDD14"
        )
    }
    /**
     * The switch is fixed at unchecked and its change callback does nothing, so toggling it never
     * changes what is shown.
     */
    val testTitleLambda: @Composable () -> Unit = {
        showSwitchLineItem(
            title = "Test title",
            info = "Test info",
            checked = false,
            onCheckedChanged = { },
            isLeadingTitle = false
        )
    }
}
