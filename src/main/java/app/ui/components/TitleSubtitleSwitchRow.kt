/*
 * Lays out a full-width row with a title, an optional smaller subtitle beneath it, and a switch at
 * the end whose changes go to onCheckedChange.
 */
package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import designsystem.AppSwitch

/** A title with an optional subtitle under it, and a switch at the end. */
@Composable
fun TitleSubtitleSwitchRow(
    title: String,
    subtitle: String?,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the texts all the width the switch leaves, so a long title wraps
        // instead of pushing the switch off the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(title, style = MaterialTheme.typography.bodyLarge)
            // A null subtitle adds no second line; an empty string still adds one.
            if (subtitle != null) {
                Text(subtitle, style = MaterialTheme.typography.bodySmall)
            }
        }
        AppSwitch(checked = checked, onCheckedChange = onCheckedChange)
    }
}
