/*
 * Provides the engineering color role through LocalColors, then applies MaterialTheme with the
 * colors value and default Material typography around the caller's content.
 */
package ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.theme2.ColorRole
import app.theme2.LocalColors
import app.theme2.colors

/** The engineering screens keep Material's own text styles. */
val EngineeringTypography = Typography()

@Composable
fun EngineeringTheme(
    content: @Composable () -> Unit
)  {
    // Nesting order matters: only composables inside this provider, including MaterialTheme and
    // content, read the engineering role.
    CompositionLocalProvider(
        LocalColors provides ColorRole.Engineering
    ) {
        MaterialTheme(
            colorScheme = colors,
            typography = EngineeringTypography,
            content = content
        )
    }
}
