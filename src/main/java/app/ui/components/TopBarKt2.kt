/*
 * Builds a themed top app bar with optional back or close navigation, an optional cancel action,
 * and title and subtitle rows, either flat or wrapped in a card with rounded bottom corners.
 * TopBar puts its whole column inside TopBarContainer, which draws it directly or inside
 * CardRoundedBottom with a border and extra bottom space. The rounded flag therefore controls
 * three things together: the wrapper, the column's background colour and which bottom spacer
 * closes the bar. The TopAppBar's own title slot is given empty content, so the title and subtitle
 * are drawn as separate full-width rows beneath the bar.
 */
package app.ui.components

import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme

/**
 * scrollBehavior and windowInsets pass straight to TopAppBar. With every optional argument left
 * null, the result is only the bar row, plus the 6dp spacer when flat.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBar(
    title: String? = null,
    subtitle: String? = null,
    topBarActions: TopBarActions = TopBarActions(),
    rounded: Boolean = false,
    scrollBehavior: TopAppBarScrollBehavior? = null,
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
) {
    TopBarContainer(rounded = rounded) {
        // The column uses the card colour when rounded and the screen background when flat. The
        // bar row itself always uses the background colour, because of the colors argument below.
        val color = if(rounded) AppTheme.colors.cardBackground else AppTheme.colors.background
        Column(modifier = Modifier.background(color)) {
            TopAppBar(
                title = TopBarV2Singletons.emptyContent,
                windowInsets = windowInsets,
                navigationIcon = {
                    // The first navigation action wins; the second is only shown when the first is absent
                    topBarActions.onBack?.let {
                        // onBack is shown as a TextButton. When onBack is null, the let returns
                        // null and the run branch below is taken.
                        TextButton(
                            onClick = it,
                            content = TopBarV2Singletons.iconTextButtonContent
                        )
                    } ?: run {
                        // When onClose is also null, the navigation slot stays empty.
                        topBarActions.onClose?.let { onClose ->
                            IconButton(
                                onClick = onClose,
                                content = TopBarV2Singletons.closeIconContent
                            )
                        }
                    }
                },
                actions = {
                    topBarActions.onCancel?.let {
                        // With onCancel null, the trailing actions slot is empty.
                        TextButton(onClick = it, content = TopBarV2Singletons.textButtonContent)
                    }
                },
                scrollBehavior = scrollBehavior,
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = AppTheme.colors.background
                )
            )
            // Background comes before padding in the chain, so the surface colour also fills the
            // 16dp side padding.
            title?.let {
                TSTitle(
                    text = it,
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(AppTheme.colors.surface)
                        .padding(horizontal = 16.dp)
                )
            }
            // The same surface row style as the title, with 4dp added above and below. It appears
            // even when the title is null.
            subtitle?.let {
                TSSubtitle(
                    text = it,
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(AppTheme.colors.surface)
                        .padding(
                            start = 16.dp,
                            end = 16.dp,
                            top = 4.dp,
                            bottom = 4.dp
                        )
                )
            }
            // The flat bar ends with a 6dp background-coloured strip. The rounded bar instead gets
            // its 20dp gap from TopBarContainer.
            if(!rounded) {
                Spacer(
                    Modifier
                        .height(6.dp)
                        .fillMaxWidth()
                        .background(AppTheme.colors.background)
                )
            }
        }
    }
}

@Composable
fun TopBarContainer(
    rounded: Boolean,
    content: @Composable () -> Unit
) {
    if(rounded) {
        CardRoundedBottom(modifier = Modifier.fillMaxWidth(), border = BorderStroke(1.dp, AppTheme.colors.border)) {
            content()
            // This space sits inside the card after the content, so it lies between the last row
            // and the rounded bottom edge.
            Spacer(Modifier.size(20.dp))
        }
    } else {
        content()
    }
}

/** A card in the theme's card colours whose bottom corners are rounded. */
@Composable
fun CardRoundedBottom(
    modifier: Modifier = Modifier,
    border: BorderStroke? = null,
    content: @Composable ColumnScope.() -> Unit
) {
    // Only the bottom corners get the theme corner radius; the top corners stay square.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(bottomStart = AppTheme.dimensions.cornerRadius, bottomEnd = AppTheme.dimensions.cornerRadius),
        colors = CardDefaults.cardColors(containerColor = AppTheme.colors.cardBackground, contentColor = AppTheme.colors.cardContent),
        border = border,
        content = content
    )
}
