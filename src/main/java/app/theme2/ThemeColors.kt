package app.theme2

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Alpha 0x4D is 77/255, about 30% opacity over the base colour.
 */
private val accentColor = Color(0x4D17181A)

// YELLOW
val brandColor = Color(0xFFFFCC00)

val LocalColors = staticCompositionLocalOf { ColorRole }
