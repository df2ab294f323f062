/*
 * Inflates or wraps a layout made of a single ContentLoadingProgressBar, exposing it both as the
 * root and as the progressBar field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;

import app.res2.LayoutIds;

public final class ProgressBarBinding {
  @NonNull
  private final ContentLoadingProgressBar rootView;

  /**
   * The same object as rootView, because bind passes the cast root for both arguments.
   */
  @NonNull
  public final ContentLoadingProgressBar progressBar;

  private ProgressBarBinding(@NonNull ContentLoadingProgressBar rootView,
      @NonNull ContentLoadingProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @NonNull
  public ContentLoadingProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.progressBar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBarBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so null is rejected explicitly before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup takes place because the root itself is the bar; a root of another type fails
    // here with ClassCastException.
    ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) rootView;

    return new ProgressBarBinding((ContentLoadingProgressBar) rootView, progressBar);
  }
}
