/*
 * Draws title text in two sizes from Material 3 typography, with the theme's title colour and
 * start alignment as defaults that the caller can override.
 */
package app.ui.components

import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme2.AppTheme

@Composable
fun TSTitle(
    text: String,
    modifier: Modifier = Modifier,
    align: TextAlign = TextAlign.Start,
    color: Color = AppTheme.colors.titleText
) {
    // The explicit colour wins over any colour in titleMedium, so the theme title colour is used
    // unless a caller passes another.
    val style = MaterialTheme.typography.titleMedium
    Text(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = align,
        style = style
    )
}

/**
 * Differs from TSTitle only in the style: titleLarge instead of titleMedium.
 */
@Composable
fun TSTitleLarge(
    text: String,
    modifier : Modifier = Modifier,
    align: TextAlign = TextAlign.Start,
    color: Color = AppTheme.colors.titleText
) {
    // The same colour and alignment rules as in TSTitle apply here.
    val style = MaterialTheme.typography.titleLarge
    Text(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = align,
        style = style
    )
}
