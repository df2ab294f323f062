/*
 * Acts as an (InspectionEntry) -> Unit callback that puts the entry's value on the clipboard as
 * plain text, then passes the held scope and host state to showSnackbar.
 */
package se.belberex.feature.elrolin

import androidx.compose.material3.SnackbarHostState

import androidx.compose.ui.platform.ClipboardManager

import androidx.compose.ui.text.AnnotatedString

import kotlinx.coroutines.CoroutineScope

import inspection.InspectionEntry

private class ClipboardCopyHandler(
    private val clipboard: ClipboardManager,
    private val scope: CoroutineScope,
    private val snackbarState: SnackbarHostState
) : (InspectionEntry) -> Unit {
    override fun invoke(it: InspectionEntry) {
        copyToClipboard(it)
    }

    private fun copyToClipboard(it: InspectionEntry) {
        // The copy happens before the message is requested, so the message follows the copy.
        clipboard.setText(AnnotatedString(it.value))
        showSnackbar(
            scope = scope,
            snackbarHostState = snackbarState,
            message = "Value for ${it.key} copied to clipboard."
        )
    }
}
