/*
 * Wraps the Material 3 switch so every use takes its colors from the app theme: when checked, an
 * onPrimary thumb on a primary track; when unchecked, an onSurface thumb and border on a surface
 * track.
 */
package app.ui.switches

import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme2.AppTheme
import androidx.compose.material3.Switch as MaterialSwitch

@Composable
public fun Switch(
    modifier: Modifier = Modifier,
    checked: Boolean = false,
    onCheckedChanged: (Boolean) -> Unit,
    enabled: Boolean = true
) {
    // Colors not set here, such as the disabled ones, keep their SwitchDefaults values.
    MaterialSwitch(
        modifier = modifier,
        checked = checked,
        onCheckedChange = onCheckedChanged,
        enabled = enabled,
        colors = SwitchDefaults.colors(
            checkedThumbColor = AppTheme.colors.onPrimary,
            checkedTrackColor = AppTheme.colors.primary,
            uncheckedTrackColor = AppTheme.colors.surface,
            uncheckedThumbColor = AppTheme.colors.onSurface,
            uncheckedBorderColor = AppTheme.colors.onSurface
        )
    )
}
