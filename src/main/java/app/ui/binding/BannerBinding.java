/*
 * Wraps an already inflated ConstraintLayout and exposes its ImageView and TextView, each found
 * once by ID when bind runs. The constructor is private, so bind is the only way to create an
 * instance, and it either returns a binding with both fields set or throws.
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
 * View binding for a layout with an icon and a text.
 */
public final class BannerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  private BannerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.icon = icon;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so when a lookup returns null, control falls through
    // to the throw with that ID still set; if leadingIcon is found but message is not, the
    // exception names the message resource.
    int id;
    id = ViewIds.leadingIcon;
    ImageView icon = ViewBindings.findChildViewById(rootView, id);
    if (icon != null) {
      id = ViewIds.message;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText != null) {
        // The root must itself be a ConstraintLayout; the cast throws ClassCastException for any
        // other view type, even when both children were found.
        return new BannerBinding((ConstraintLayout) rootView, icon, titleText);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
