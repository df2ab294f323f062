/*
 * Puts the string for labelId above a Material3 card that stacks content in a Column, all inside
 * 16dp of padding.
 */
package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/** A card with the label [labelId] above its [content]. */
@Composable
fun LabeledCard(labelId: Int, content: @Composable ColumnScope.() -> Unit) {
    Column(Modifier.padding(16.dp)) {
        // labelId must name a string resource; stringResource resolves it for the current
        // configuration.
        metaLabel(text = stringResource(labelId))
        Card { Column(content = content) }
    }
}
