/*
 * Keeps three composable icon lambdas as object fields, each created once and shared: one back
 * arrow and two close icons. All three use the theme's onSurface tint and differ only in image and
 * in where their content description comes from.
 */
package app.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme2.AppTheme
import resources.StringIds

internal object TSCenterTopBarSingletons {
    /**
     * The auto-mirrored arrow flips in right-to-left layouts, so it still points backwards.
     */
    val lambda_1 = @Composable {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Back",
            tint = AppTheme.colors.onSurface
        )
    }
    val lambda_2: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = "Close",
            tint = AppTheme.colors.onSurface
        )
    }
    /**
     * Same image as lambda_2, but its description is read from string resources during
     * composition, so it follows the device locale.
     */
    val lambda_3 = @Composable {
        Icon(
            imageVector = Icons.Filled.Close,
            tint = AppTheme.colors.onSurface,
            contentDescription = stringResource(
                id = StringIds.closeDescription
            )
        )
    }
}
