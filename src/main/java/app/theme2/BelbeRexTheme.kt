/*
 * Provides the app theme to Compose content. BelbeRexTheme puts the ColorRole palette and
 * TSTypography into composition locals, then runs content inside MaterialTheme with colours,
 * typography and shapes built from those same objects, so Material components and AppTheme readers
 * agree. AppTheme's colour and text getters resolve the locals where they are called, so they can
 * only be read from composable code.
 */
package app.theme2

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * All four sizes share one radius, so any Material shape size gives the same corners;
 * TSDimensions.cornerRadius is set apart from these.
 */
val shapes = Shapes(
    small = RoundedCornerShape(10.dp),
    medium = RoundedCornerShape(10.dp),
    large = RoundedCornerShape(10.dp),
    extraLarge = RoundedCornerShape(10.dp)
)
/**
 * Material roles not passed here keep lightColorScheme's defaults and so do not follow ColorRole.
 */
val colors: ColorScheme = lightColorScheme(
    primary = ColorRole.primary,
    onPrimary = ColorRole.contentColor,
    primaryContainer = ColorRole.primaryContainer,
    onPrimaryContainer = ColorRole.contentColor,
    secondary = ColorRole.secondary,
    onSecondary = ColorRole.contentColor,
    secondaryContainer = ColorRole.secondaryContainer,
    onSecondaryContainer = Color.White,
    tertiary = ColorRole.tertiary,
    onTertiary = ColorRole.contentColor,
    tertiaryContainer = ColorRole.tertiaryContainer,
    onTertiaryContainer = ColorRole.contentColor,
    surface = Color.White,
    onSurface = ColorRole.contentColor,
    error = ColorRole.error,
    outline = ColorRole.outline,
    outlineVariant = ColorRole.outlineVariant,
)

@Composable
fun BelbeRexTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // Both locals are given the same objects they default to, so reads outside this theme return
    // the same values.
    CompositionLocalProvider(
        LocalColors provides ColorRole,
        localTypography provides TSTypography
    ){
        MaterialTheme(
            colorScheme = colors,
            typography = materialTypography,
            shapes = shapes,
            content = content,
        )
    }

}

/** What the screens read inside BelbeRexTheme: its colour roles, text styles and sizes. */
object AppTheme {
    val colors: ColorRole
        @Composable @ReadOnlyComposable get() = LocalColors.current
    val typography: TSTypography
        @Composable @ReadOnlyComposable get() = localTypography.current
    /**
     * Not a composition local: one instance, the same inside and outside the theme.
     */
    val dimensions = TSDimensions()
}
