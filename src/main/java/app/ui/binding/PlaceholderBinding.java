/*
 * Wraps a view with no required children, so binding only checks the root for null and never
 * searches by id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

public final class PlaceholderBinding {
  @NonNull
  private final View rootView;

  private PlaceholderBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at runtime, so a null root is rejected here explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PlaceholderBinding(rootView);
  }
}
