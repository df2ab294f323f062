/*
 * Builds a 50 dp high secondary button in two layers: SecondaryButton puts an uppercased text
 * label inside SecondaryButtonFrame. The frame picks content and container colours from enabled
 * and can wrap any composable content.
 */
package app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme

@Composable
fun SecondaryButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = true
) {
    // uppercase() ignores the device locale, so a text of "save" is always shown as "SAVE".
    SecondaryButtonFrame(onClick = onClick, modifier = modifier, enabled = enabled) {
        Text(
            text = text.uppercase(),
            style = AppTheme.typography.secondaryButton
        )
    }
}

@Composable
fun SecondaryButtonFrame(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean = true,
    content: @Composable () -> Unit
) {
    // Enabled content uses the scheme's onSecondary colour; disabled content uses the theme's
    // secondaryContentDisabled colour.
    val contentColor = if (enabled) {
        MaterialTheme.colorScheme.onSecondary
    } else {
        AppTheme.colors.secondaryContentDisabled
    }

    val containerColor = if (enabled) {
        MaterialTheme.colorScheme.secondary
    } else {
        AppTheme.colors.disabled
    }

    // The 50 dp height is applied after the caller's modifier, and the 0.5 dp border is drawn in
    // both the enabled and disabled states.
    Button(
        onClick = onClick,
        modifier = modifier
            .height(50.dp),
        enabled = enabled,
        shape = MaterialTheme.shapes.small,
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor,
            contentColor = contentColor
        ),
        border = BorderStroke(0.5.dp, AppTheme.colors.secondaryBorder)
    ) {
        // Re-providing contentColor makes the content, such as the Text above, use the colour
        // chosen here rather than the one Button supplies.
        CompositionLocalProvider(
            LocalContentColor provides contentColor,
            content = content
        )
    }
}
