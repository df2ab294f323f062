/*
 * Builds the main filled button in two layers. primaryButtonBase sets a 50.dp height, the small
 * theme shape and a content colour, and primaryButton fills it with either uppercase text or a
 * spinner. The colour is published through LocalContentColor, so children read it from there.
 */
package app.ui.components

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme

object PrimaryButtons {
    @Composable
    fun primaryButtonBase(
        modifier: Modifier = Modifier,
        onClick: () -> Unit,
        enabled: Boolean = true,
        content: @Composable () -> Unit
    ) {
        // Content color depends on the enabled state.
        val contentColor =
            if (enabled) MaterialTheme.colorScheme.onPrimary else AppTheme.colors.primaryDisabled

        Button(
            onClick = onClick,
            modifier = modifier.height(50.dp),
            enabled = enabled,
            shape = MaterialTheme.shapes.small
        ) {
            // This provider sits inside Button's content, so it overrides the content colour
            // Button supplies for its children.
            CompositionLocalProvider(LocalContentColor provides contentColor) {
                content()
            }
        }
    }

    @Composable
    fun primaryButton(
        modifier: Modifier = Modifier,
        text: String,
        onClick: () -> Unit,
        isLoading: Boolean = false,
        enabled: Boolean = true
    ) {
        // Loading also disables the button. For example, enabled=true with isLoading=true passes
        // enabled=false, so the spinner is drawn in primaryDisabled.
        primaryButtonBase(
            modifier = modifier,
            onClick = onClick,
            enabled = enabled && !isLoading
        ) {
            if (isLoading) {
                TSLoadingSpinner(
                    modifier = Modifier.size(24.dp),
                    strokeWidth = 3.dp,
                    color = LocalContentColor.current
                )
            } else {
                Text(
                    text = text.uppercase(),
                    style = AppTheme.typography.labelLarge
                )
            }
        }
    }
}
