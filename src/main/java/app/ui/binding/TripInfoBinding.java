/*
 * Binds a ConstraintLayout to an icon and two text views, found by the tripInfoIcon,
 * tripInfoSubtitle and tripInfoTitle IDs in that order. bind is the only factory and either
 * returns a binding with all three fields set or throws naming the first missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res2.ViewIds;

/**
 * View binding for a layout with an icon and two texts.
 */
public final class TripInfoBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * subtitleText comes before titleText, as in bind; both are TextViews, so swapping them at the
   * call compiles but shows each text in the other view.
   */
  private TripInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.icon = icon;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripInfoBinding bind(@NonNull View rootView) {
    int id;
    id = ViewIds.tripInfoIcon;
    ImageView icon = ViewBindings.findChildViewById(rootView, id);
    if (icon != null) {
      id = ViewIds.tripInfoSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText != null) {
        id = ViewIds.tripInfoTitle;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
          return new TripInfoBinding((ConstraintLayout) rootView, icon, subtitleText,
              titleText);
        }
      }
    }
    // If tripInfoIcon is found but tripInfoSubtitle is not, id holds tripInfoSubtitle here and
    // tripInfoTitle is never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
