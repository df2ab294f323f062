/*
 * Draws one tappable result row: a leading drawable, a title stacked above a secondary-colored
 * subtitle, and a fixed trailing icon, with the whole row acting as a single click target.
 */
package app.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme
import resources.DrawableIds

@Composable
fun AddressResultLineItem(
    title: String = "",
    subtitle: String = "",
    @DrawableRes icon: Int,
    onClick: () -> Unit
) {
    // Modifier order matters: clickable comes before padding, so the vertical padding lies inside
    // the touch area, and heightIn keeps the row at least 60dp tall even when both texts are
    // empty.
    Row (
        modifier = Modifier
            .heightIn(min = 60.dp)
            .clickable(onClick = onClick)
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painterResource(icon),
            contentDescription = null
        )

        // Weight 1f gives the text column all width left after the two icons, which pushes the
        // trailing icon to the end edge.
        Column(
            modifier = Modifier
                .weight(1f)
        ) {
            Text(title, style = AppTheme.typography.body1)
            Spacer(Modifier.height(2.dp))

            Text(subtitle, style = MaterialTheme.typography.body2, color = AppTheme.colors.secondary)
        }
        Image(
            painterResource(DrawableIds.lineItemTrailingIcon),
            modifier = Modifier.padding(end=12.dp),
            contentDescription = null)
    }
}
