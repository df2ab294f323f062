/*
 * Draws a top app bar inside a column painted with the theme background, followed by an optional
 * heading and subtitle. Each part appears only when its argument is non-null, so callers shape the
 * bar by which strings and handlers they pass. The navigation slot holds back or close, and the
 * actions slot holds cancel. Scroll behavior and window insets pass straight through to TopAppBar.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme

/**
 * The opt-in is required because TopAppBar and TopAppBarScrollBehavior belong to the experimental
 * Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBar(
    title: String? = null,
    heading: String? = null,
    subtitle: String? = null,
    buttons: TSTopBarActions = TSTopBarActions(),
    scrollBehavior: TopAppBarScrollBehavior? = null,
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
) = Column(
    modifier = Modifier.background(AppTheme.colors.background),
    verticalArrangement =
        Arrangement.Top,
    horizontalAlignment =
        Alignment.Start,
) {
    // The bar's container color matches the column background, so the bar, heading and subtitle
    // share one surface color.
    TopAppBar(
        title = {
            if (title != null) {
                // With a null title the bar is still drawn, but its title slot stays empty.
                Text(text = title)
            }
        },
        navigationIcon = {
            // The back button takes precedence over the close button.
            when {
                buttons.onBack != null -> IconButton(
                    onClick = buttons.onBack,
                    content = TopBarSingletons.backIconContent,
                )

                // If both onBack and onClose are null, the navigation slot stays empty.
                buttons.onClose != null -> IconButton(
                    onClick = buttons.onClose,
                    content = TopBarSingletons.closeIconContent,
                )
            }
        },
        actions = {
            if (buttons.onCancel != null) {
                // Cancel does not depend on the navigation icon, so it can appear alongside either
                // back or close.
                IconButton(
                    onClick = buttons.onCancel,
                    content = TopBarSingletons.defaultCloseIconContent,
                )
            }
        },
        windowInsets = windowInsets,
        colors = TopAppBarDefaults.topAppBarColors(containerColor = AppTheme.colors.background),
        scrollBehavior = scrollBehavior,
    )

    if (heading != null) {
        TSTitle(
            heading,
            Modifier.padding(horizontal = 16.dp),
        )
    }

    // The 4dp bottom padding is added only when a subtitle is present. Without one, the column
    // ends at the heading or the bar.
    if (subtitle != null) {
        TSSubtitle(
            subtitle,
            Modifier.padding(start = 16.dp, end = 16.dp, bottom = 4.dp),
        )
    }
}
