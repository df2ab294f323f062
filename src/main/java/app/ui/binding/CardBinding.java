/*
 * Binds a ConstraintLayout card to its icon and two text views, found by the cardIcon,
 * cardSubtitle and cardTitle IDs in that order. bind is the only factory and either returns a
 * fully set binding or throws naming the first ID it could not find.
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
 * View binding for a card with an icon and two texts.
 */
public final class CardBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments come in the same order that bind looks them up; subtitleText and titleText share a
   * type, so swapping them at the call compiles but shows each text in the wrong view.
   */
  private CardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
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
  public static CardBinding bind(@NonNull View rootView) {
    int id;
    id = ViewIds.cardIcon;
    ImageView icon = ViewBindings.findChildViewById(rootView, id);
    if (icon != null) {
      id = ViewIds.cardSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText != null) {
        id = ViewIds.cardTitle;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
          return new CardBinding((ConstraintLayout) rootView, icon, subtitleText, titleText);
        }
      }
    }
    // If cardIcon is missing, the two later IDs are never tried and id still equals cardIcon here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
