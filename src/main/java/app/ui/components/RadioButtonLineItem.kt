/*
 * Lays out a row of leading content, main content and trailing content, centred vertically.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A row of leading image, content and trailing radio part; clickable only when onClick is given. */
@Composable
fun RadioButtonLineItem(
    onClick: (() -> Unit)?,
    content: @Composable () -> Unit,
    trailingContent: @Composable () -> Unit,
    leadingContent: @Composable () -> Unit,
) {
    // With a null onClick the row gets a plain Modifier, so it takes no clicks and shows no
    // ripple.
    Row(
        modifier = onClick?.let { Modifier.clickable(onClick = it) } ?: Modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.padding(start = 16.dp)) { leadingContent() }
        // weight(1f) lets the content take all the width the leading and trailing parts leave,
        // which keeps the trailing part at the end.
        Box(Modifier.padding(horizontal = 12.dp).weight(1f)) { content() }
        Row(Modifier.padding(end = 8.dp), verticalAlignment = Alignment.CenterVertically) { trailingContent() }
    }
}
