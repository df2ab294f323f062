/*
 * A tappable row with a 44dp icon and a label 12dp to its right, padded 16dp on every side.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/** A full-width row of an icon and a label that calls [onClick]. */
@Composable
fun ClickableItem(label: String, icon: Painter, onClick: () -> Unit) {
    // clickable comes before padding, so the 16dp padding lies inside the tap area and the ripple
    // covers the whole row.
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        Image(icon, contentDescription = null, modifier = Modifier.size(44.dp))
        Text(label, modifier = Modifier.padding(start = 12.dp))
    }
}
