/*
 * Wraps a LinearLayout item and its title text, icon and subtitle text, found by the itemTitle,
 * icon and itemSubtitle IDs in that order. bind returns a binding only when all three exist, and
 * otherwise throws naming the first missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import app.res2.ViewIds;

/**
 * View binding for an item with two texts and an icon.
 */
public final class ItemRowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Takes titleText first to match bind's lookup order; the two TextView parameters share a type,
   * so swapping them compiles but swaps the texts.
   */
  private ItemRowBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull ImageView icon, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.icon = icon;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRowBinding bind(@NonNull View rootView) {
    int id;
    id = ViewIds.itemTitle;
    TextView titleText = ViewBindings.findChildViewById(rootView, id);
    if (titleText != null) {
      id = ViewIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon != null) {
        id = ViewIds.itemSubtitle;
        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText != null) {
          // The root must be a LinearLayout, or this cast throws ClassCastException.
          return new ItemRowBinding((LinearLayout) rootView, titleText, icon, subtitleText);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
