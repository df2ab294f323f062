package webview.state

import android.webkit.WebView
import k8.CoroutineScope
import k8.Dispatchers
import k8.withContext
import n8.MutableSharedFlow
import runtime.getValue
import runtime.mutableStateOf
import runtime.setValue

class PageLoader(private val coroutineScope: CoroutineScope) {
    private val _events = MutableSharedFlow<PageLoadEvent>()
    var isLoading: Boolean by mutableStateOf(false)
    var isVisible: Boolean by mutableStateOf(false)

    interface PageLoadEvent {
    }

    suspend fun loadPage(view: WebView) {
        // Collecting a shared flow never completes normally, so this call stays suspended on the
        // main dispatcher until its coroutine is cancelled.
        withContext(Dispatchers.Main) {
            // Events are collected without further handling.
            _events.collect {
            }
        }
    }
}
