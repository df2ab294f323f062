/*
 * Draws one list row: an optional tinted icon or a small gap, a title above secondary text that is
 * cut with an ellipsis, an extra content slot, and a trailing slot at the right edge. The row is
 * clickable only when onClick is set, and a TSDivider can follow it.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.Image
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme

/**
 * The modifier parameter sizes and pads only the icon Image, not the Row, which takes no outside
 * modifier.
 */
@Composable
fun ButtonLineItem(
    icon: Painter?,
    modifier: Modifier = Modifier
        .padding(start = 16.dp)
        .size(44.dp),
    colorFilter: ColorFilter? = null,
    title: String,
    text: String,
    maxLines: Int = 1,
    content: @Composable () -> Unit = {},
    divider: Boolean = false,
    titleColor: Color? = null,
    textColor: Color? = null,
    onClick: (() -> Unit)? = null,
    trailing: @Composable (() -> Unit)? = null,
) {
    // The clickable modifier is added only for a non-null onClick, so rows without a handler get
    // no click behaviour.
    Row(
        modifier = onClick?.let { Modifier.clickable(onClick = it) } ?: Modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        if (icon != null) {
            Image(
                painter = icon,
                contentDescription = null,
                modifier = modifier,
                colorFilter = colorFilter
            )
        } else {
            // This 4dp gap takes the place of the icon's default 16dp padding plus 44dp image.
            Spacer(modifier = Modifier.padding(start = 4.dp))
        }
        // weight(1f) gives this column all the width left over, so long text is shortened instead
        // of pushing the trailing column out of the row.
        Column(
            modifier = Modifier
                .padding(12.dp)
                .weight(1f),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                color = titleColor ?: AppTheme.colors.text,
                style = AppTheme.typography.title,
            )
            Text(
                text = text,
                color = textColor ?: AppTheme.colors.secondaryText,
                style = MaterialTheme.typography.body2,
                overflow = TextOverflow.Ellipsis,
                maxLines = maxLines
            )

            content()
        }
        // The 24dp minimum width holds even when trailing is null.
        Column(
            modifier = Modifier
                .padding(end = 16.dp)
                .defaultMinSize(minWidth = 24.dp),
            horizontalAlignment = Alignment.End
        ) {
            trailing?.invoke()
        }
    }

    // The divider is a sibling of the Row in the caller's layout, not part of the clickable area.
    if (divider) {
        TSDivider()
    }
}
