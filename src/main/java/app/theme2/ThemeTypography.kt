package app.theme2

import androidx.compose.material3.Typography
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * Each Font pairs a resource with a weight and style, and Compose picks the closest match for the
 * requested weight.
 */
val titleStyles = FontFamily(
    Font(Spacing.titleRegular, FontWeight.Companion.d()),
    Font(Spacing.titleMedium, FontWeight.Companion.c()),
    Font(Spacing.titleBold, FontWeight.Companion.a()),
    Font(Spacing.titleItalic, FontWeight.Companion.d(), FontStyle.Companion.a())
)

/**
 * No font is given for the c() weight, so requests for it resolve to the nearest declared weight.
 */
val bodyStyles = FontFamily(
    Font(Spacing.bodyRegular, FontWeight.Companion.d()),
    Font(Spacing.bodyBold, FontWeight.Companion.a()),
    Font(Spacing.bodyItalic, FontWeight.Companion.d(), FontStyle.Companion.a())
)

/**
 * Only these seven roles are set; other Material text roles keep Typography defaults.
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
