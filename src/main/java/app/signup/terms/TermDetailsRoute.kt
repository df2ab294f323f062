/*
 * A composable screen for one TermItem, looked up by enum name. The top bar shows the item's label
 * with back and close buttons, and the item's text scrolls beneath it.
 */
package app.signup.terms

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * The text of one term item, named by its enum name, with back and close in the top bar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun termDetailsRoute(
    onBackClick: () -> Unit,
    onCloseClick: () -> Unit,
    termItemName: String,
) {
    // valueOf throws IllegalArgumentException for any name that is not a TermItem constant, so the
    // argument must match exactly, for example "General".
    val item = TermItem.valueOf(termItemName)
    Column {
        TopAppBar(
            title = { Text(item.label()) },
            navigationIcon = { IconButton(onClick = onBackClick, content = TermDetailSingletons.backButtonContent) },
            actions = { IconButton(onClick = onCloseClick, content = TermDetailSingletons.closeButtonContent) }
        )
        // License has no textId, so for it only the top bar is drawn.
        item.textId?.let {
            // Scroll comes before padding in the modifier chain, so the 16dp padding scrolls along
            // with the text.
            Text(
                text = stringResource(id = it),
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp)
            )
        }
    }
}
