/*
 * Creates or wraps a LinearLayout holding a FrameLayout container, a ProgressBar, a TsabWebView
 * and a toolbar exposed as a nested ToolbarBinding. inflate builds the view from LayoutIds.webPage
 * and calls bind. bind finds the container, progress, toolbar and webView IDs in that order and
 * throws naming the first one missing. The one-argument inflate inflates with no parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import se.belberex.ui.TsabWebView;

import app.res2.LayoutIds;
import app.res2.ViewIds;

/**
 * View binding for a layout with a container, a progress bar, a toolbar and a web view.
 */
public final class WebPageBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TsabWebView webView;

  private WebPageBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull ProgressBar progressBar, @NonNull ToolbarBinding toolbar,
      @NonNull TsabWebView webView) {
    this.rootView = rootView;
    this.container = container;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebPageBinding bind(@NonNull View rootView) {
    int id;
    id = ViewIds.webPageContainer;
    FrameLayout container = ViewBindings.findChildViewById(rootView, id);
    if (container != null) {
      id = ViewIds.progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar != null) {
        id = ViewIds.toolbar;
        View toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
          // The view with ID toolbar is passed to ToolbarBinding.bind before webView is looked up,
          // so that call runs even when the web view turns out to be missing.
          ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);
          id = ViewIds.webView;
          TsabWebView webView = ViewBindings.findChildViewById(rootView, id);
          if (webView != null) {
            // The root must be a LinearLayout; any other type makes this cast throw
            // ClassCastException.
            return new WebPageBinding((LinearLayout) rootView, container, progressBar, binding_toolbar, webView);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WebPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build layout params from parent; the
    // addView below attaches the root only when attachToParent is true.
    View root = inflater.inflate(LayoutIds.webPage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
