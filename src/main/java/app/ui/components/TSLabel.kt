/*
 * Draws text as an uppercase label in the app's label style. The label color from AppTheme and the
 * bodyMedium typography are provided as composition locals around a plain Text, so the Text picks
 * them up unless the caller passes its own color.
 */
package app.ui.components

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import java.util.Locale
import app.theme2.AppTheme

@Composable
fun TSLabel(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textDecoration: TextDecoration? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {}
) {
    val tsStyle = AppTheme.colors.labelColor
    // Locale.ROOT makes the uppercasing independent of the device language, so the same input
    // always gives the same letters.
    val resText = text.uppercase(Locale.ROOT)
    CompositionLocalProvider(
        LocalTextStyle provides MaterialTheme.typography.bodyMedium,
        LocalContentColor provides tsStyle
    ) {
        // With color left as Color.Unspecified, Text falls back to the provided style and content
        // color, so labelColor applies unless bodyMedium sets a color itself.
        Text(
            text = resText,
            modifier = modifier,
            color = color,
            textDecoration = textDecoration,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            onTextLayout = onTextLayout
        )
    }
}
