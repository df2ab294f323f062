/*
 * Wraps a LinearLayout root with no bound children; bind rejects null explicitly and throws
 * ClassCastException for any other view type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

public final class SpacerBinding {
  private final LinearLayout rootView;

  private SpacerBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  public static SpacerBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SpacerBinding((LinearLayout) rootView);
  }
}
