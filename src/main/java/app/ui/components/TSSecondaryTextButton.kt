/*
 * Draws a 50dp-high Material text button with a themed label, which uses the disabled text colour
 * when the button is off.
 */
package app.ui.components

import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme2.AppTheme

@Composable
fun TSSecondaryTextButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
) {
    // An explicit Text colour overrides the button's own content colour, so the disabled case has
    // to be chosen here.
    val textColor = if (enabled) AppTheme.colors.secondaryButtonText else AppTheme.colors.disabledText
    val finalModifier = modifier.height(50.dp)

    TextButton(
        onClick = onClick,
        modifier = finalModifier,
        enabled = enabled
    ) {
        Text(
            text = text,
            color = textColor,
            fontSize = 17.sp,
            style = AppTheme.typography.secondaryButton
        )
    }
}
