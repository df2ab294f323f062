/*
 * Binds a ConstraintLayout-rooted header of an icon and two text views, and fails fast when any of
 * them is absent. Other bindings in this package call bind on the subtree they find, so a failure
 * here surfaces through their bind calls too.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res2.ViewIds;

public final class CardHeaderBinding {
  private final ConstraintLayout rootView;

  public final ImageView headerIcon;

  public final TextView headerTitle;

  public final TextView headerValue;

  private CardHeaderBinding(ConstraintLayout rootView, ImageView headerIcon, TextView headerTitle,
      TextView headerValue) {
    this.rootView = rootView;
    this.headerIcon = headerIcon;
    this.headerTitle = headerTitle;
    this.headerValue = headerValue;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run icon, title, value, and when two are missing only the first in that order is
   * named. For example, with both title and value absent the message cites headerTitle.
   */
  public static CardHeaderBinding bind(View rootView) {
    // On a missing view, id is left holding the id that was not found.
    int id;
    missingId: {
      id = ViewIds.headerIcon;
      ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = ViewIds.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = ViewIds.headerValue;
      TextView headerValue = ViewBindings.findChildViewById(rootView, id);
      if (headerValue == null) {
        break missingId;
      }

      return new CardHeaderBinding((ConstraintLayout) rootView, headerIcon, headerTitle, headerValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
