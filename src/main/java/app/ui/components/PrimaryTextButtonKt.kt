/*
 * Renders a themed text button whose label colour follows enabled, and which ignores clicks while
 * loading.
 */
package app.ui.components

import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import app.theme2.AppTheme

@Composable
fun PrimaryTextButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    loading: Boolean = false
) {
    // Only the label colour depends on enabled; for example, enabled = false paints the text in
    // the theme's disabled colour.
    val textColor = if (enabled) {
        AppTheme.colors.primary
    } else {
        AppTheme.colors.disabled
    }

    TextButton(
        modifier = modifier,
        onClick = {
            // Clicks are ignored while loading.
            if (!loading) onClick()
        }
    ) {
        // The explicit 17 sp fontSize takes precedence over any font size in the button typography
        // style.
        Text(
            text = text,
            color = textColor,
            fontSize = 17.sp,
            style = AppTheme.typography.button
        )
    }
}
