/*
 * Wraps an already inflated layout whose root is a ConstraintLayout and gives typed access to six
 * of its descendants, one of them through a nested CardHeaderBinding. bind looks up each view by
 * id in a fixed order and builds the nested binding as soon as its view is found. Only then does
 * it call the private constructor, so every public field of an instance is non-null. Any absent
 * view stops binding with a NullPointerException that names its resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.res2.ViewIds;

public final class ButtonRowBinding2 {
  private final ConstraintLayout rootView;

  public final MaterialButton cancelButton;

  public final TextView captionText;

  public final ImageView closeIcon;

  /**
   * Holds a nested binding rather than a View; its own fields point into the subtree found under
   * ViewIds.cardHeader.
   */
  public final CardHeaderBinding cardHeader;

  public final MaterialButton confirmButton;

  public final TextView messageText;

  private ButtonRowBinding2(ConstraintLayout rootView, MaterialButton cancelButton, TextView captionText,
      ImageView closeIcon, CardHeaderBinding cardHeader, MaterialButton confirmButton, TextView messageText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.captionText = captionText;
    this.closeIcon = closeIcon;
    this.cardHeader = cardHeader;
    this.confirmButton = confirmButton;
    this.messageText = messageText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout, or the cast in the final return throws
   * ClassCastException, and it does so only after all lookups have succeeded.
   */
  public static ButtonRowBinding2 bind(View rootView) {
    // On a missing view, id is left holding the id that was not found.
    int id;
    missingId: {
      id = ViewIds.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ViewIds.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = ViewIds.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      View cardHeader;
      id = ViewIds.cardHeader;
      cardHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardHeader == null) {
        break missingId;
      }
      // If the header subtree lacks one of its own views, CardHeaderBinding.bind throws here, so
      // the message names that inner id instead of one from this layout.
      CardHeaderBinding cardHeaderBinding = CardHeaderBinding.bind(cardHeader);

      id = ViewIds.confirmButton;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = ViewIds.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new ButtonRowBinding2((ConstraintLayout) rootView, cancelButton, captionText, closeIcon,
          cardHeaderBinding, confirmButton, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
