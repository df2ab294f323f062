/*
 * Holds prebuilt composable lambdas for a top bar: back and close icons tinted with the theme's
 * top bar icon colour, plus a preview that renders TopBar with sample text and no-op actions.
 */
package app.ui.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme2.AppTheme
import resources.StringIds

object TopBarSingletons {
    val backIconContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Back",
            tint = AppTheme.colors.topBarIcon
        )
    }

    /**
     * Same icon as closeIconContent, but with a fixed English description instead of the localized
     * string resource.
     */
    val defaultCloseIconContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = "Close",
            tint = AppTheme.colors.topBarIcon
        )
    }

    val closeIconContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = stringResource(StringIds.closeLabel),
            tint = AppTheme.colors.topBarIcon
        )
    }

    /**
     * The empty onBack and onCancel handlers only let the sample bar render; they do nothing when
     * tapped.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    val previewContent: @Composable () -> Unit = {
        TopBar(
            heading = "Test headline",
            subtitle = "Test subtitle is this part",
            buttons = TSTopBarActions(onBack = {}, onCancel = {})
        )
    }
}
