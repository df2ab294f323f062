/*
 * Shows an indeterminate circular progress indicator with a 4 dp stroke and the theme accent color
 * by default. Size and placement come entirely from the caller's modifier.
 */
package app.ui.components

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme

@Composable
fun TSLoadingSpinner(
    modifier: Modifier = Modifier,
    strokeWidth: Dp = 4.dp,
    color: Color = AppTheme.colors.accent
) {
    CircularProgressIndicator(
        modifier = modifier,
        color = color,
        strokeWidth = strokeWidth
    )
}
