/*
 * Draws a tappable card that shows an info icon, one line of address text and a trailing text
 * button, with colours taken from AppTheme. The icon changes with selected. The card and its
 * trailing button both call the same onClick, so a tap anywhere on the card, or on the button,
 * does the same thing.
 */
package app.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import resources.DrawableIds
import app.theme2.AppTheme

@Composable
fun AddressInfoCard(
    modifier: Modifier = Modifier,
    text: String,
    selected: Boolean = false,
    onClick: () -> Unit
) {

    // The painter is chosen before the Card is built, so selected only changes which drawable is
    // loaded. It does not affect layout, colours or click handling.
    val addressSelectedIcon = if (selected)
        painterResource(id = DrawableIds.infoSelected)
    else
        painterResource(id = DrawableIds.info)

    Card(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(
            contentColor = AppTheme.colors.cardContent,
            containerColor = AppTheme.colors.cardBackground,

            ),
        shape = RoundedCornerShape(6.dp),


        ) {
        // heightIn keeps the row at least 60dp tall even when the text is short or empty, and
        // CenterVertically keeps the icon, text and button on one line.
        Row(

            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 60.dp)
                .padding(horizontal = 12.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = addressSelectedIcon,
                contentDescription = "Info",
                modifier = Modifier.size(24.dp)
            )
            // weight(1f) gives the text whatever width the icon and button leave over. Long text
            // is cut to one line with an ellipsis rather than pushing the button out of the row.
            Text(
                text,


                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .weight(1f),

                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.body
            )

            // The button receives the card's own onClick lambda, so tapping it has the same effect
            // as tapping the card.
            TextButton(onClick,
                content = {
                    TextBoldText("");
                }

            )
        }


    }
}

/** The text in bold, in the current text style. */
@Composable
fun TextBoldText(text: String) {
    Text(text, fontWeight = FontWeight.Bold)
}
