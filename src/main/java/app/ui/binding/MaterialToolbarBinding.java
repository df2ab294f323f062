/*
 * Wraps a layout whose root view is itself a MaterialToolbar. bind takes that root directly, with
 * no child lookups, and getRoot returns it unchanged.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.MaterialToolbar;

/** View binding for a layout whose root is a MaterialToolbar. */
public final class MaterialToolbarBinding {
  private final MaterialToolbar toolbar;

  private MaterialToolbarBinding(MaterialToolbar toolbar) {
    this.toolbar = toolbar;
  }

  @NonNull
  @SuppressWarnings("static-method")
  public static MaterialToolbarBinding bind(@NonNull View rootView) {
    // A null root is rejected here with a NullPointerException that names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast requires the root itself to be a MaterialToolbar; any other view throws a
    // ClassCastException.
    return new MaterialToolbarBinding((MaterialToolbar) rootView);
  }

  @NonNull
  public MaterialToolbar getRoot() {
    return toolbar;
  }
}
