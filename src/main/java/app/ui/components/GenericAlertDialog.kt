/*
 * Shows a one-button alert dialog with the given title and message; tapping Ok and dismissing
 * outside it both run the same onDismiss callback.
 */
package app.ui.components

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

@Composable
fun GenericAlertDialog(title: String, text: String, onDismiss: () -> Unit) {
    AlertDialog(
        title = { Text(title) },
        text = { Text(text) },
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) {
                Text("Ok")
            }
        }
    )
}
