/*
 * Inflates or wraps an image row whose ConstraintLayout root contains an icon, a label, an inner
 * ConstraintLayout container and a material button. inflate uses LayoutIds.imageRow and then calls
 * bind. bind resolves the four children in order and throws a NullPointerException naming the
 * first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.res2.LayoutIds;
import app.res2.ViewIds;

public final class ImageRowBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  /**
   * Looked up among the root's children, so it is an inner layout; getRoot returns the outer
   * rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView labelText;

  private ImageRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView,
      @NonNull TextView labelText, @NonNull ConstraintLayout container,
      @NonNull MaterialButton actionButton) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.labelText = labelText;
    this.container = container;
    this.actionButton = actionButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent and false gives the root layout params from parent without attaching
    // it; when attachToParent is true, parent must be non-null because addView is then called on
    // it.
    View root = inflater.inflate(LayoutIds.imageRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageRowBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first view that is missing.
    missingId: {
      id = ViewIds.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ViewIds.imageLabelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ViewIds.container;
      // The generic lookup casts to ConstraintLayout at this assignment, so a differently typed
      // view with this id throws ClassCastException instead of the missing-view message.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.rowActionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The root cast needs the row's outer layout to be a ConstraintLayout.
      return new ImageRowBinding((ConstraintLayout) rootView, iconView, labelText, container,
          actionButton);
    }
    // For example, if the button under ViewIds.rowActionButton is absent, the first three lookups
    // have succeeded and the message names that last id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
