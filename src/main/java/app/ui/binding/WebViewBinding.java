/*
 * Creates or wraps a LinearLayout with a TsabWebView and a toolbar exposed as a nested
 * ToolbarBinding. inflate builds the view from LayoutIds.webView and calls bind, which looks up
 * the toolbar ID and then webView, and throws naming whichever is missing first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import se.belberex.ui.TsabWebView;

import app.res2.LayoutIds;
import app.res2.ViewIds;

/**
 * View binding for a layout with a toolbar and a web view.
 */
public final class WebViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TsabWebView webView;

  private WebViewBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbar,
      @NonNull TsabWebView webView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewBinding bind(@NonNull View rootView) {
    int id;
    id = ViewIds.toolbar;
    View toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar != null) {
      // ToolbarBinding.bind runs on the toolbar view before webView is looked up.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);
      id = ViewIds.webView;
      TsabWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView != null) {
        return new WebViewBinding((LinearLayout) rootView, binding_toolbar, webView);
      }
    }
    // If toolbar is missing, webView is never tried and id still equals toolbar here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.webView, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
