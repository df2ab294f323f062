/*
 * Binds a check box row, a ConstraintLayout holding a title, a check box and a value text;
 * ActionsScreenBinding uses it as a nested binding for its two rows. bind checks the three
 * children in order and throws for the first one that is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res2.ViewIds;

public final class CheckBoxRowBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView titleText;

  /**
   * Read from ViewIds.trailingText.
   */
  @NonNull
  public final TextView valueText;

  private CheckBoxRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull CheckBox checkBox, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.checkBox = checkBox;
    this.valueText = valueText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckBoxRowBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first view that is missing.
    missingId: {
      id = ViewIds.rowTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = ViewIds.trailingText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The cast requires the row's root to be a ConstraintLayout.
      return new CheckBoxRowBinding((ConstraintLayout) rootView, titleText, checkBox, valueText);
    }
    // When this runs inside a screen's bind, the exception propagates from there, and the message
    // names the row's child id, not the id of the row itself.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
