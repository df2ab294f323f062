/*
 * Wraps an inflated info block, a ConstraintLayout root holding a title, a value, two further
 * texts and a Group, and exposes them as fields. bind resolves the five children in order, and the
 * first absent one stops binding with a NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import app.res2.ViewIds;

public final class InfoGroupBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView firstText;

  /**
   * A ConstraintLayout Group, found under ViewIds.infoGroup; it controls the visibility of the
   * views it references and is not their parent.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  private InfoGroupBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull TextView valueText, @NonNull Group group, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.valueText = valueText;
    this.group = group;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoGroupBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first view that is missing.
    missingId: {
      id = ViewIds.infoTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.infoValueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = ViewIds.infoGroup;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = ViewIds.infoFirstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ViewIds.infoSecondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The root cast requires the block's root to be a ConstraintLayout.
      return new InfoGroupBinding((ConstraintLayout) rootView, titleText, valueText, group,
          firstText, secondText);
    }
    // For example, if the view under ViewIds.infoFirstText is missing, the title, the value and
    // the group were found, id holds that constant, and the second text is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
