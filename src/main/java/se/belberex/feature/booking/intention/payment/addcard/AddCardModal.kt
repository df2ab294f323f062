package se.belberex.feature.booking.intention.payment.addcard

import android.content.Context
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.components.LoadingSpinner
import app.ui.components.TSTitle
import kotlinx.coroutines.delay
import logging.Logger
import app.booking.StringIds
import app.theme2.AppTheme
import java.io.InputStreamReader
import java.util.Locale

/**
 * # Add Card Bambora Bottom Sheet
 *
 * The Bambora WebView is loaded with the sessionId, userId and merchantId and baseUrl.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AddCardModal(sheetState: SheetState, onDismiss: (Boolean) -> Unit) {
    // The view model is scoped to the current ViewModelStoreOwner, so reopening the sheet on the
    // same screen reuses its state.
    val addCardViewModel = hiltViewModel<AddCardViewModel>()
    AddCardScreen(addCardViewModel, sheetState, onDismiss)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AddCardScreen(
    vm: AddCardViewModel,
    sheetState: SheetState,
    onDismiss: (Boolean) -> Unit
) {
    // Dismiss the sheet automatically two seconds after reaching the idle state
    LaunchedEffect(vm.getUiState()) {
        // The effect is keyed on uiState, so leaving Idle within the two seconds cancels the delay
        // and the sheet stays open.
        if (vm.getUiState() is AddCardState.Idle) {
            delay(2_000L)
            // True marks an automatic close after the flow finished. A user swipe or tap outside
            // reports false instead.
            onDismiss(true)
        }
    }
    ModalBottomSheet(
        modifier = Modifier.fillMaxHeight(0.95f),
        sheetState = sheetState,
        containerColor = AppTheme.colors.surface,
        tonalElevation = 0.dp,
        onDismissRequest = { onDismiss(false) }
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            when (val uiState = vm.getUiState()) {
                AddCardState.Loading -> AddCardLoading()
                AddCardState.Failed -> AddCardError()
                is AddCardState.Loaded -> {
                    AddCardWebView(uiState, vm::onAddCardSuccess, vm::onAddCardFailure)
                }
                // Nothing is drawn while waiting for the automatic dismissal.
                AddCardState.Idle -> {}
                else -> {}
            }
        }
    }
}

/**
 * Displays a Bambora-hosted payment page inside a WebView.
 *
 * ## Functionality:
 * - Loads `bambora-cashier.html` from assets and injects runtime values via `String.format()`
 * - JS to Android bridge: the page calls `Android.onEvent(...)` on the registered callbacks
 * - WebView settings are configured:
 *  - JavaScript and DOM storage are enabled
 *  - JS interface is registered
 *  - Scrollable with `verticalScroll(scrollState)`
 *
 * ## UI Behavior:
 * - A `TSTitle` header is shown above the WebView
 */
@Composable
private fun AddCardWebView(
    uiState: AddCardState.Loaded,
    onSuccess: () -> Unit,
    onFailure: () -> Unit
) {
    val titleModifier = Modifier.padding(horizontal = 16.dp)
    val title = stringResource(StringIds.addCardTitle)
    val webViewModifier = Modifier
        .fillMaxWidth()
        .verticalScroll(rememberScrollState())
    val visibility by remember { mutableStateOf("Not visible") }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        /**
         * This call back are used to forward events b/w the webview and the parent calback
         */
        val callbacks = BamboraCallbacks(onSuccess, onFailure)
        TSTitle(title, titleModifier)

        //
        // This is the "Add Card" Bambora web view...
        //
        AndroidView(
            modifier = webViewModifier,
            update = { webView ->
                Logger.appLogger.log("WebView update called, loading HTML, visibility: $visibility")
                val html = buildHtml(
                    context = webView.context,
                    environment = uiState.environment,
                    merchantId = uiState.merchantId,
                    userId = uiState.userId,
                    sessionId = uiState.sessionId
                )
                // Clear all cookies, then load the page
                CookieManager.getInstance().removeAllCookies {
                    webView.loadDataWithBaseURL(uiState.baseUrl, html, "text/html", "utf-8", null)
                }
            },
            factory = { context ->
                WebView(context).apply {
                    // Without a WebViewClient, navigations from the page would be handed to an
                    // external browser instead of staying in the sheet.
                    webViewClient = WebViewClient()
                    webChromeClient = WebChromeClient()
                    settings.apply {
                        javaScriptEnabled = true
                        domStorageEnabled = true
                    }
                    // The name "Android" must match the Android.onEvent calls generated in
                    // buildHtml. Only methods marked @JavascriptInterface on BamboraCallbacks are
                    // reachable from the page.
                    addJavascriptInterface(callbacks, "Android")
                    setClipToOutline(true)
                }
            }
        )
    }
}

@Composable
private fun AddCardError() {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
    }
}

@Composable
private fun AddCardLoading() {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        LoadingSpinner()
    }
}

/**
 * Injects runtime parameters into the HTML payment page using `String.format()`.
 *
 * Loads `bambora-cashier.html` from assets and fills in, in this order:
 * - environment
 * - merchant id
 * - user id
 * - session id
 * - theme
 * - locale (`sv_SE` or `en_US`)
 * - event bindings
 *
 * @return The final HTML string to load inside the WebView.
 */
private fun buildHtml(
    context: Context,
    environment: String,
    merchantId: String,
    userId: Long,
    sessionId: String,
    theme: Int = 0
): String {
    // Only Swedish is mapped to its own locale: "sv" gives sv_SE, while "de" or "fi" give en_US.
    val locale = if (Locale.getDefault().language == "sv") "sv_SE" else "en_US"
    // Generate Bambora event bindings from enum
    val events = BamboraEvent.values().joinToString(", ") { event ->
        "${event.key}: data => Android.onEvent('${event.key}', data)"
    }
    // The asset stream is closed by use after reading. A missing asset throws here rather than
    // showing an empty page.
    return InputStreamReader(context.assets.open("bambora-cashier.html"))
        .use { it.readText() }
        .let {
            // Arguments are positional and must match the placeholder order in the asset. userId
            // is a Long, so its placeholder must accept an integer. Any literal percent sign in
            // the HTML must be written as %% or format throws.
            String.format(
                it,
                environment,
                merchantId,
                userId,
                sessionId,
                theme,
                locale,
                events
            )
        }
}
