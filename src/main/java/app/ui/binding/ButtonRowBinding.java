/*
 * Holds the four child views of a ConstraintLayout row, an ImageButton, an ImageView and two
 * TextViews, looked up by ID in bind. The lookups are nested so each runs only if the previous one
 * succeeded, which means a call reports at most one missing ID, the first in order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res2.ViewIds;

/**
 * View binding for a row with an image button, an icon and two texts.
 */
public final class ButtonRowBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private ButtonRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton,
      @NonNull ImageView icon, @NonNull TextView subtitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.icon = icon;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonRowBinding bind(@NonNull View rootView) {
    int id;
    id = ViewIds.rowButton;
    // findChildViewById searches the root's descendants rather than the root itself, and returns
    // null when no child has the ID.
    ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
    if (backButton != null) {
      id = ViewIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon != null) {
        id = ViewIds.rowSubtitle;
        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText != null) {
          id = ViewIds.title;
          TextView titleText = ViewBindings.findChildViewById(rootView, id);
          if (titleText != null) {
            return new ButtonRowBinding((ConstraintLayout) rootView, backButton, icon,
                subtitleText, titleText);
          }
        }
      }
    }
    // Reached only when some lookup returned null; for example, with rowButton and icon present
    // but rowSubtitle absent, id is rowSubtitle here, and getResourceName turns it into the full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
