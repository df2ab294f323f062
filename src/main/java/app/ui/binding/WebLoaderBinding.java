/*
 * Creates or wraps a ConstraintLayout with a progress bar, a title text, a TsabWebView and two
 * nested bindings: a PlaceholderBinding for the header and a SecondaryToolbarBinding for the
 * footer. inflate builds the view from LayoutIds.webLoader and calls bind. bind finds five IDs in
 * order, builds each nested binding as soon as its view is found, and throws naming the first
 * missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import se.belberex.ui.TsabWebView;

import app.res2.LayoutIds;
import app.res2.ViewIds;

/**
 * View binding for a layout with a web view and a loading indicator.
 */
public final class WebLoaderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Built from the view with ID toolbar, not from an ID named footer.
   */
  @NonNull
  public final SecondaryToolbarBinding footer;

  @NonNull
  public final PlaceholderBinding header;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TsabWebView webview;

  private WebLoaderBinding(@NonNull ConstraintLayout rootView, @NonNull PlaceholderBinding header,
      @NonNull ProgressBar progressBar, @NonNull TextView titleText,
      @NonNull SecondaryToolbarBinding footer, @NonNull TsabWebView webView) {
    this.rootView = rootView;
    this.header = header;
    this.progress = progressBar;
    this.titleText = titleText;
    this.footer = footer;
    this.webview = webView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebLoaderBinding bind(@NonNull View rootView) {
    int id;
    id = ViewIds.header;
    View header = ViewBindings.findChildViewById(rootView, id);
    if (header != null) {
      // PlaceholderBinding.bind runs on the header view before progress and the later IDs are
      // looked up.
      PlaceholderBinding binding_header = PlaceholderBinding.bind(header);
      id = ViewIds.progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar != null) {
        id = ViewIds.title;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
          id = ViewIds.toolbar;
          View footer = ViewBindings.findChildViewById(rootView, id);
          if (footer != null) {
            // SecondaryToolbarBinding.bind likewise runs before webView is looked up; for example,
            // a layout that lacks only webView still runs both nested binds before the throw.
            SecondaryToolbarBinding binding_footer = SecondaryToolbarBinding.bind(footer);
            id = ViewIds.webView;
            TsabWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView != null) {
              return new WebLoaderBinding((ConstraintLayout) rootView, binding_header,
                  progressBar, titleText, binding_footer, webView);
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WebLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is returned with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.webLoader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
