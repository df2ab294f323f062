/*
 * Fixed sizes for screens; AppTheme.dimensions holds one default instance.
 */
package app.theme2

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class TSDimensions(
    val cornerRadius: Dp = 6.dp
)
