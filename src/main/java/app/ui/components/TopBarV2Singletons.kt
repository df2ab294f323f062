/*
 * Holds reusable composable lambdas for the second top bar variant: a text-only close label, a
 * close icon, an icon-plus-label action button, an empty slot filler and a preview. Button
 * contents are RowScope lambdas so they fit a button's content slot. Labels come from string
 * resources and are uppercased when drawn, with styles and tints taken from AppTheme.
 */
package app.ui.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme
import resources.DrawableIds
import resources.StringIds

object TopBarV2Singletons {
    val textButtonContent: @Composable RowScope.() -> Unit = {
            Text(
                text = stringResource(StringIds.closeLabel).uppercase(),
                modifier = Modifier.padding(0.dp),
                style = AppTheme.typography.topBarButton
            )
        }

    val closeIconContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = stringResource(StringIds.closeDescription),
            tint = AppTheme.colors.topBarIcon
        )
    }

    @OptIn(ExperimentalMaterial3Api::class)
    val previewContent: @Composable () -> Unit = {
        TopBar(
            title = "Test headline",
            subtitle = "Test subtitle is this part",
            topBarActions = TopBarActions(onBack = {}, onCancel = {}),
            rounded = false
        )
    }

    val iconTextButtonContent: @Composable RowScope.() -> Unit = {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The icon reuses the action label as its description, so screen readers hear the same
            // text the button shows.
            Icon(
                painter = painterResource(DrawableIds.actionIcon),
                contentDescription =  stringResource(StringIds.actionLabel),
                tint =  AppTheme.colors.topBarAction
            )
            Text(
                text = stringResource(StringIds.actionLabel).uppercase(),
                modifier = Modifier.padding(0.dp),
                style = AppTheme.typography.topBarAction
            )
        }
    }

    /**
     * A no-op composable for slots that need some content but should draw nothing.
     */
    val emptyContent: @Composable () -> Unit = {}
}
