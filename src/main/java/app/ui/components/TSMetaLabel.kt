/*
 * Shows text in upper case with the theme caption style and text color. Overflow, soft wrap, line
 * limit, decoration and the layout callback pass straight through to Text, and the callback
 * ignores layouts unless the caller supplies one.
 */
package app.ui.components

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import app.theme2.AppTheme

@Composable
fun metaLabel(
    text: String,
    modifier: Modifier = Modifier,
    textDecoration: TextDecoration? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = NoOpTextLayoutCallback
) {
    // Text takes its default style from LocalTextStyle and falls back to LocalContentColor when no
    // color is set, so these providers set the caption look without passing style or color to Text
    // directly.
    CompositionLocalProvider(
        LocalTextStyle provides AppTheme.typography.caption,
        LocalContentColor provides AppTheme.colors.text
    ) {
        Text(
            text = text.uppercase(),
            modifier = modifier,
            textDecoration = textDecoration,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            onTextLayout = onTextLayout
        )
    }
}
