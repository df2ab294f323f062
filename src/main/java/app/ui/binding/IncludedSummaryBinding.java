package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

/** View binding of an included layout whose views are not looked up: only its root. */
public final class IncludedSummaryBinding {
  @NonNull
  private final View rootView;

  private IncludedSummaryBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedSummaryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new IncludedSummaryBinding(rootView);
  }
}
