package webview.state

import android.graphics.Bitmap
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import com.google.accompanist.web.LoadingState as PageState
import com.google.accompanist.web.WebContent

/**
 * Holds the web content state and other page information required for
 * composition.
 */
class WebContentState(webContent: WebContent) {

    /**
     * Each value lives in mutable state, so composition reading these properties picks up every
     * assignment.
     */
    private val titleState = mutableStateOf<String?>(null)
    private val webContentState = mutableStateOf(webContent)
    /**
     * The page state starts as Initializing until something assigns it.
     */
    private val pageStateHolder = mutableStateOf<PageState>(PageState.Initializing)
    private val urlState = mutableStateOf<String?>(null)
    private val faviconState = mutableStateOf<Bitmap?>(null)

    val contentFlow = mutableStateListOf<Any>()

    var webContent: WebContent
        get() = webContentState.value
        set(value) {
            webContentState.value = value
        }

    var pageState: PageState
        get() = pageStateHolder.value
        set(value) { pageStateHolder.value  = value}

    val title: String?
        get() = titleState.value

    val url: String?
        get() = urlState.value

    val favicon: Bitmap?
        get() = faviconState.value

    /**
     * Sets the title of the current page.
     */
    internal fun setTitle(s: String?) {
        // Passing null clears the title. Favicon and URL follow the same rule.
        titleState.value = s
    }

    internal fun setFavicon(bitmap: Bitmap?) {
            faviconState.value = bitmap
    }

    internal fun setUrl(s: String?) {
        urlState.value = s
    }
}
