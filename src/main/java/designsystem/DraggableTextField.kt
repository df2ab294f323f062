/*
 * Lays out one stop row: a leading image, then either an editable address field or a tappable
 * single-line text, then an optional drag handle and an optional close button. The caller owns the
 * text and hears about changes through onValueChange, onClick and onTrailingIconClick; the row
 * keeps no state of its own.
 */
package designsystem

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme
import app.ui.components.TSAddressTextField

/**
 * A stop row of the multi-stop list: icon, the stop's text (editable or tapped), a drag handle that
 * carries [dragModifier], and a remove button.
 */
@Composable
fun DraggableTextField(
    modifier: Modifier = Modifier,
    dragModifier: Modifier = Modifier,
    value: TextFieldValue,
    leadingIcon: Painter,
    isEditable: Boolean = true,
    isError: Boolean = false,
    isHighlighted: Boolean = false,
    onClick: () -> Unit = {},
    onValueChange: (TextFieldValue) -> Unit = {},
    showDragHandle: Boolean = true,
    autoFocus: Boolean = false,
    showTrailingIcon: Boolean = true,
    onTrailingIconClick: () -> Unit = {},
) {
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Image(painter = leadingIcon, contentDescription = null, modifier = Modifier.padding(horizontal = 12.dp).size(20.dp))
        // isEditable picks the branch. Typing reports through onValueChange, while the read-only
        // text reports taps through onClick and is the only branch that applies isHighlighted.
        if (isEditable) {
            TSAddressTextField(modifier = Modifier.weight(1f), value = value, onValueChange = onValueChange, singleLine = true, isError = isError)
        } else {
            // weight(1f) gives the text the width left over after the image and the optional
            // handle and button. clickable comes before padding, so the vertical padding is part
            // of the tap area.
            Text(
                text = value.text,
                modifier = Modifier.weight(1f).clickable(onClick = onClick).padding(vertical = 16.dp),
                color = if (isError) AppTheme.colors.error else AppTheme.colors.text,
                style = if (isHighlighted) AppTheme.typography.emphasis else AppTheme.typography.body,
                maxLines = 1,
            )
        }
        // The caller's drag gesture arrives in dragModifier, which is applied to the handle only,
        // so dragging starts from the handle.
        if (showDragHandle) {
            Icon(imageVector = Icons.Default.Menu, contentDescription = null, modifier = dragModifier.padding(8.dp))
        }
        if (showTrailingIcon) {
            IconButton(onClick = onTrailingIconClick) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
        }
    }
}
