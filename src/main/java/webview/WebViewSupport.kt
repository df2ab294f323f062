package webview

import android.content.Context
import android.content.pm.ApplicationInfo
import android.webkit.WebView

/**
 * Set-up every app web view runs when it is created (see se.belberex.ui.TsabWebView).
 */
object WebViewSupport {

    /**
     * Web contents can be inspected from a desktop browser only in debuggable builds.
     */
    @JvmStatic
    fun prepare(context: Context) {
        WebView.setWebContentsDebuggingEnabled(context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0)
    }
}
