/*
 * Opens a URL in an Accompanist WebView inside a Material 3 modal bottom sheet that takes 95% of
 * the available height and has no drag handle. The caller supplies the sheet state and dismiss
 * callback. The modifier it passes is applied only to the WebView, with vertical scrolling added,
 * while the sheet uses its own modifier.
 */
package ui.modal

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.web.AccompanistWebChromeClient
import com.google.accompanist.web.AccompanistWebViewClient
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WebViewModal(
    modifier: Modifier,
    url: String,
    sheetState: SheetState,
    onDismiss: () -> Unit,
) {



    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.fillMaxHeight(0.95f),
        sheetState = sheetState,
        dragHandle = {},



    ) {

        val state = rememberWebViewState(url)
        val modifierWithScroll = modifier.verticalScroll(rememberScrollState())

        // captureBackPresses lets the system back button step back through the page history while
        // the WebView can go back.
        WebView(
            state,
            modifier = modifierWithScroll,
            captureBackPresses = true,
            onCreated = {
                it.settings.javaScriptEnabled = true
                it.settings.javaScriptCanOpenWindowsAutomatically = true
                it.settings.domStorageEnabled = true
            },
            client = AccompanistWebViewClient(),
            chromeClient = AccompanistWebChromeClient()

        )



    }


}
