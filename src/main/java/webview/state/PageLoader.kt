/*
 * Exposes Compose-observable loading and visibility flags and a shared flow of page-load events
 * that loadPage collects on the main dispatcher.
 */
package webview.state

import android.webkit.WebView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class PageLoader(private val coroutineScope: CoroutineScope) {
    private val _events = MutableSharedFlow<PageLoadEvent>()
    /**
     * Both flags are backed by mutableStateOf, so composables that read them recompose when they
     * change.
     */
    var isLoading: Boolean by mutableStateOf(false)
    var isVisible: Boolean by mutableStateOf(false)

    interface PageLoadEvent {
    }

    /**
     * Collecting a SharedFlow never completes normally, so this suspends until the calling
     * coroutine is cancelled.
     */
    suspend fun loadPage(view: WebView) {
        withContext(Dispatchers.Main) {
            // Events are collected without further handling.
            _events.collect {
            }
        }
    }
}
