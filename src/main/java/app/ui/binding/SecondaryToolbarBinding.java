/*
 * Wraps a layout whose root view is itself a MaterialToolbar, taking that root directly in bind
 * without any child lookups.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.MaterialToolbar;

/** View binding for a layout whose root is a MaterialToolbar. */
public final class SecondaryToolbarBinding {
  private final MaterialToolbar toolbar;

  private SecondaryToolbarBinding(MaterialToolbar toolbar) {
    this.toolbar = toolbar;
  }

  @NonNull
  @SuppressWarnings("static-method")
  public static SecondaryToolbarBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException whose message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root must be a MaterialToolbar; any other view type throws a ClassCastException.
    return new SecondaryToolbarBinding((MaterialToolbar) rootView);
  }

  @NonNull
  public MaterialToolbar getRoot() {
    return toolbar;
  }
}
