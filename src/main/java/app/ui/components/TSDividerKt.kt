/*
 * Draws a half-dp horizontal rule in the theme's divider colour.
 */
package app.ui.components

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme

@Composable
fun TSDivider(modifier: Modifier = Modifier) {
    HorizontalDivider(
        modifier = modifier,
        thickness = 0.5f.dp,
        color = AppTheme.colors.divider
    )
}
