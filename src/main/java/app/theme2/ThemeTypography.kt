/*
 * Defines the app's fonts and text styles. titleStyles and bodyStyles group font resources from
 * Spacing by weight and style; TSTypography builds each TextStyle from one of these families, and
 * materialTypography copies seven of those styles into Material's Typography so Material
 * components match. localTypography hands TSTypography to composables and defaults to it, so
 * AppTheme.typography works even without a provider.
 */
package app.theme2

import androidx.compose.material3.Typography
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import se.belberex.R

/**
 * Compose picks the Font whose weight and style match the request, so a Medium request on this
 * family gets titleMedium's resource.
 */
val titleStyles = FontFamily(
    Font(Spacing.titleRegular, FontWeight.Normal),
    Font(Spacing.titleMedium, FontWeight.Medium),
    Font(Spacing.titleBold, FontWeight.Bold),
    Font(Spacing.titleItalic, FontWeight.Normal, FontStyle.Italic)
)

val bodyStyles = FontFamily(
    Font(Spacing.bodyRegular, FontWeight.Normal),
    Font(Spacing.bodyBold, FontWeight.Bold),
    Font(Spacing.bodyItalic, FontWeight.Normal, FontStyle.Italic)
)

/**
 * Built once when this file's values are first set up; it reads TSTypography getters, which need
 * titleStyles and bodyStyles, and those are declared above so they are already set. Typography
 * roles not passed here, such as bodyLarge, keep Material's defaults and use neither family.
 */
val materialTypography =
    Typography(
        titleLarge = TSTypography.titleLarge,
        titleMedium = TSTypography.titleMedium,
        headlineMedium = TSTypography.headlineMedium,
        labelMedium = TSTypography.labelMedium,
        labelSmall = TSTypography.labelSmall,
        bodyMedium = TSTypography.bodyMedium,
        bodySmall = TSTypography.bodySmall
    )

val localTypography = staticCompositionLocalOf { TSTypography }

/** The font resources behind titleStyles and bodyStyles; italics are slanted from the upright fonts. */
object Spacing {
    val titleRegular = R.font.font_regular
    val titleMedium = R.font.font_regular
    val titleBold = R.font.font_bold
    val titleItalic = R.font.font_regular
    val bodyRegular = R.font.font_regular
    val bodyBold = R.font.font_bold
    val bodyItalic = R.font.font_regular
}

/**
 * The app's text styles, read through AppTheme.typography. Getters, so reading one never
 * depends on the order in which this file's values are set up.
 */
object TSTypography {
    /**
     * Each getter builds a new TextStyle on every read; the plain aliases below return an equal
     * style, and copy-based ones like emphasis change only the weight.
     */
    val titleLarge get() = TextStyle(fontFamily = titleStyles, fontWeight = FontWeight.Bold, fontSize = 24.sp, lineHeight = 30.sp)
    val titleMedium get() = TextStyle(fontFamily = titleStyles, fontWeight = FontWeight.Medium, fontSize = 18.sp, lineHeight = 24.sp)
    val headlineMedium get() = TextStyle(fontFamily = titleStyles, fontWeight = FontWeight.Bold, fontSize = 28.sp, lineHeight = 34.sp)
    val labelMedium get() = TextStyle(fontFamily = bodyStyles, fontWeight = FontWeight.Bold, fontSize = 14.sp, lineHeight = 18.sp)
    val labelSmall get() = TextStyle(fontFamily = bodyStyles, fontWeight = FontWeight.Normal, fontSize = 12.sp, lineHeight = 16.sp)
    val bodyMedium get() = TextStyle(fontFamily = bodyStyles, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
    val bodySmall get() = TextStyle(fontFamily = bodyStyles, fontWeight = FontWeight.Normal, fontSize = 14.sp, lineHeight = 18.sp)
    val title get() = titleMedium
    val heading get() = titleLarge
    val headline get() = headlineMedium
    val body get() = bodyMedium
    val body1 get() = bodyMedium
    val input get() = bodyMedium
    val emphasis get() = bodyMedium.copy(fontWeight = FontWeight.Bold)
    val label get() = labelMedium
    /**
     * labelLarge is bodyMedium made bold, not labelMedium, so it is 16.sp with 22.sp line height;
     * button and secondaryButton take that size.
     */
    val labelLarge get() = bodyMedium.copy(fontWeight = FontWeight.Bold)
    val caption get() = labelSmall
    val button get() = labelLarge
    val secondaryButton get() = labelLarge
    val topBarButton get() = labelMedium
    val topBarAction get() = labelMedium
}
