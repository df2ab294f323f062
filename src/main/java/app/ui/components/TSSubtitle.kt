/*
 * Shows subtitle text in Material 3 bodyMedium typography, with the theme's subtitle colour and
 * start alignment unless the caller passes others.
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
fun TSSubtitle(
    text: String,
    modifier: Modifier = Modifier,
    align: TextAlign = TextAlign.Start,
    color: Color = AppTheme.colors.subtitleText
) {
    // An explicit colour passed to Text wins over any colour in this style.
    val style = MaterialTheme.typography.bodyMedium
    Text(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = align,
        style = style
    )
}
