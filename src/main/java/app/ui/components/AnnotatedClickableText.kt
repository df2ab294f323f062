/*
 * Builds a text with one tagged link span whose taps alone fire onClick: the text is split around
 * linkText, the middle is rebuilt by buildClickableText under LINK_TAG, and each tap's offset is
 * checked for that tag.
 */
package app.ui.components

import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle

@Composable
fun AnnotatedClickableText(
    modifier: Modifier = Modifier,
    text: String,
    linkText: String = text,
    onClick: () -> Unit,
    style: TextStyle = LocalTextStyle.current.copy(),
    color: Color = MaterialTheme.colors.primary
) {
    // Splits on the first match only: "Read terms here" with linkText "terms" gives "Read " and "
    // here"; with the default linkText both parts are empty and the whole text is the link.
    val text1 = text.substringBefore(linkText)
    val text2 = text.substringAfter(linkText)

    val annotatedString = buildAnnotatedString {
        if (text1.isNotEmpty()) {
            withStyle(style.toSpanStyle()) {
                append(text1)
            }
        }
        append(buildClickableText(linkText, style = style, color = color))
        if (text2.isNotEmpty()) {
            withStyle(style.toSpanStyle()) {
                append(text2)
            }
        }
    }
    ClickableText(
        text = annotatedString,
        modifier = modifier,
        style = style,
        onClick = { offset ->
            annotatedString.getStringAnnotations(
                tag = LINK_TAG,
                start = offset,
                end = offset
            ).firstOrNull()?.let {
                onClick()
            }
        }
    )
}

@Composable
fun buildClickableText(
    text: String,
    link: String = text,
    style: TextStyle = LocalTextStyle.current.copy(),
    color: Color = MaterialTheme.colors.primary
): AnnotatedString = buildAnnotatedString {
    // The annotation covers exactly the appended text between push and pop, so only taps inside it
    // find LINK_TAG.
    pushStringAnnotation(tag = LINK_TAG, annotation = link)
    withStyle(style.copy(color = color).toSpanStyle()) {
        append(text)
    }
    pop()
}

val LINK_TAG = "link"
