/*
 * Provides two Material 3 modal bottom sheets that each use the given sheet state and close
 * through onDismiss: one shows a single title, the other a list of body-styled lines.
 */
package sheets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme

/** The confirmation screen's info sheet: its title in a column styled by modifier. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InfoBottomSheet(modifier: Modifier = Modifier, title: String, sheetState: SheetState, onDismiss: () -> Unit) {
    // The modifier goes to the inner column, not to the sheet, so it affects only the title area.
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
        Column(modifier) {
            Text(text = title, style = AppTheme.typography.title)
        }
    }
}

/** The confirmation screen's summary sheet: one line per item. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SummaryBottomSheet(items: List<String>, sheetState: SheetState, onDismiss: () -> Unit) {
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
        Column(Modifier.padding(horizontal = 16.dp, vertical = 20.dp)) {
            // An empty list gives an empty, padded sheet.
            items.forEach { Text(text = it, style = AppTheme.typography.body) }
        }
    }
}
