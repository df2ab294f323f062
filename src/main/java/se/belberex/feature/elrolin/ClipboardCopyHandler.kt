package se.belberex.feature.elrolin

import Q.l1_2

import androidx.compose.ui.platform.ClipboardManager

import androidx.compose.ui.text.AnnotatedString

import k8.M_2

import inspection.InspectionEntry

private class ClipboardCopyHandler(
    private val clipboard: ClipboardManager,
    private val scope: M_2,
    private val snackbarState: l1_2
) : (InspectionEntry) -> Unit {
    override fun invoke(it: InspectionEntry) {
        copyToClipboard(it)
    }

    private fun copyToClipboard(it: InspectionEntry) {
        // The full value goes to the clipboard, while the snackbar names only the key, so long
        // values stay out of the message.
        clipboard.setText(AnnotatedString(it.value))
        showSnackbar(
            scope = scope,
            snackbarState = snackbarState,
            message = "Value for ${it.key} copied to clipboard."
        )
    }
}
