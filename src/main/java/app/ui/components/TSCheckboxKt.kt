/*
 * Shows a Material 3 checkbox in app theme colours: primary when ticked, onPrimary for the
 * unticked outline, and surface for the tick mark.
 */
package app.ui.components

import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme2.AppTheme

@Composable
fun TSCheckbox(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // A null onCheckedChange makes the box display-only, so it cannot be toggled.
    Checkbox(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        enabled = enabled,
        colors = CheckboxDefaults.colors(
            checkedColor = AppTheme.colors.primary,
            uncheckedColor = AppTheme.colors.onPrimary,
            checkmarkColor = AppTheme.colors.surface,
        )
    )
}
