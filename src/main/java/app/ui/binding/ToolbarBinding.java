package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

/** View binding for a layout whose root is a Toolbar. */
public final class ToolbarBinding {
  private final Toolbar toolbar;

  private ToolbarBinding(Toolbar toolbar) {
    this.toolbar = toolbar;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ToolbarBinding((Toolbar) rootView);
  }
}
