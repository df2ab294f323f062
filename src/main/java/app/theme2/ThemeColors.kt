/*
 * Defines the app's colour palette as a ColorRole class whose companion object Default is both the
 * fallback palette and the one BelbeRexTheme provides. LocalColors carries a ColorRole to
 * composables, falling back to Default when no provider is present. Many ColorRole fields copy an
 * earlier field, so changing a base colour such as contentColor changes every field built from it.
 */
package app.theme2

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

private val accentColor = Color(0x4D17181A)

// YELLOW
val brandColor = Color(0xFFFFCC00)

/**
 * A static local: changing the provided value recomposes everything under the provider, not just
 * the readers; the default lambda gives Default, so reads outside any provider still work.
 */
val LocalColors = staticCompositionLocalOf<ColorRole> { ColorRole }

/**
 * The app's colour roles, read through AppTheme.colors. The companion is the app palette, so
 * `ColorRole.primary` and `LocalColors provides ColorRole` use it.
 */
open class ColorRole {
    /**
     * Fields are set in declaration order, so a copying field such as onPrimary must stay below
     * the field it copies, or it reads that field before it is set.
     */
    val contentColor = Color(0xFF17181A)
    val primary = brandColor
    val onPrimary = contentColor
    val primaryContainer = Color(0xFFFFF0B3)
    val primaryDisabled = Color(0x80FFCC00)
    val secondary = Color(0xFFF2F2F4)
    val secondaryContainer = Color(0xFF17181A)
    val secondaryBorder = Color(0xFF17181A)
    val secondaryButtonText = contentColor
    val secondaryContentDisabled = Color(0xFF9A9BA0)
    val tertiary = Color(0xFFE6EEF8)
    val tertiaryContainer = Color(0xFFEDEDEF)
    val tertiaryBackground = tertiaryContainer
    val tertiaryContent = contentColor
    val error = Color(0xFFD32F2F)
    val errorText = error
    val outline = Color(0xFF8A8B90)
    val outlineVariant = Color(0xFFDADADD)
    val accent = accentColor
    val highlight = brandColor
    val background = Color.White
    val onBackground = contentColor
    val surface = Color.White
    val colorSurface = surface
    val onSurface = contentColor
    val onSurfaceVariant = Color(0xFF5E5F64)
    val statusBar = Color.White
    val footerBackground = Color(0xFFF7F7F8)
    val cardBackground = Color(0xFFF7F7F8)
    val cardContent = contentColor
    val infoBackground = Color(0xFFE6EEF8)
    val infoContent = Color(0xFF1A4C8B)
    val codeBoxBackground = Color(0xFFF2F2F4)
    val codeBoxBorder = outline
    val border = outlineVariant
    val divider = outlineVariant
    val content = contentColor
    val text = contentColor
    val textPrimary = contentColor
    val bodyText = contentColor
    val titleText = contentColor
    val textSecondary = onSurfaceVariant
    val secondaryText = onSurfaceVariant
    val subtitleText = onSurfaceVariant
    val labelColor = onSurfaceVariant
    val hint = outline
    val muted = outlineVariant
    val icon = contentColor
    val iconSecondary = onSurfaceVariant
    val topBarIcon = contentColor
    val topBarAction = contentColor
    val spinner = contentColor
    val snackbarAction = brandColor
    val disabled = Color(0xFFE4E4E7)
    val disabledBackground = disabled
    val disabledContent = secondaryContentDisabled
    val disabledText = secondaryContentDisabled
    val textDisabled = secondaryContentDisabled

    /**
     * Fields are final, so Default and Engineering carry exactly the values above.
     */
    companion object Default : ColorRole()

    /** The palette the engineering screens provide. */
    object Engineering : ColorRole()
}
