/*
 * Shows a string in upper case with the small-label typography by default. The color is always
 * AppTheme.colors.text, because callers can set only the text, modifier and style.
 */
package app.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.theme2.AppTheme

@Composable
fun labelSmall(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.typography.labelSmall
) {
    Text(
        text = text.uppercase(),
        modifier = modifier,
        color = AppTheme.colors.text,
        style = style
    )
}
