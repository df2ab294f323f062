/*
 * Draws a small themed circular progress indicator: 16 dp square, 2 dp stroke, pushed down by 4 dp
 * of top padding.
 */
package app.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme

@Composable
fun LoadingSpinner(modifier: Modifier = Modifier) {
    // Padding and size are chained after the caller's modifier, so caller settings apply first.
    CircularProgressIndicator(
        modifier = modifier
            .padding(top = 4.dp)
            .size(16.dp),
        color = AppTheme.colors.spinner,
        strokeWidth = 2.dp
    )
}
