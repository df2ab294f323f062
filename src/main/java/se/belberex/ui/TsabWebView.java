/*
 * A WebView whose constructor passes the application context to WebViewSupport.prepare on each
 * instantiation.
 */
package se.belberex.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import webview.WebViewSupport;

public class TsabWebView extends WebView
{
    public TsabWebView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        WebViewSupport.prepare(getContext().getApplicationContext());
    }
}
