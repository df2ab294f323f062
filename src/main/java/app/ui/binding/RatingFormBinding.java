/*
 * Connects a rating form laid out in a ConstraintLayout to typed fields for a name input, a
 * comment field, two custom rating bars with their value texts, labels, a divider and a send
 * button. It has only bind and no inflate, so the view must already exist; TripHeaderBinding calls
 * bind on its rating include. bind resolves the eleven children in order. The first missing one
 * ends the search and is reported by name in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import se.belberex.ui.CustomRatingBar;
import se.belberex.ui.LoadingButton;

import androidx.viewbinding.ViewBindings;
import app.res2.ViewIds;

/** View binding for the rating input form. */
public final class RatingFormBinding {
  /**
   * bind casts the root to ConstraintLayout, so the included view's root must have that type.
   */
  private final ConstraintLayout rootView;

  public final TextInputEditText nameInput;

  public final TextView nameLabel;

  public final TextInputLayout commentLayout;

  public final TextView commentLabel;

  public final TextView ratingLabel;

  public final View ratingDivider;

  /**
   * ratingBar and serviceRatingBar share the CustomRatingBar type and differ only by their ids.
   */
  public final CustomRatingBar ratingBar;

  public final CustomRatingBar serviceRatingBar;

  /**
   * Found separately from ratingBar; bind does not link the text to the bar.
   */
  public final TextView ratingValue;

  public final TextView serviceRatingValue;

  /**
   * A LoadingButton from the custom UI package; bind casts the view to this class explicitly.
   */
  public final LoadingButton sendButton;

  private RatingFormBinding(ConstraintLayout rootView, TextInputEditText nameInput,
      TextView nameLabel, TextInputLayout commentLayout, TextView commentLabel,
      TextView ratingLabel, View ratingDivider, CustomRatingBar ratingBar,
      CustomRatingBar serviceRatingBar, TextView ratingValue, TextView serviceRatingValue,
      LoadingButton sendButton) {
    this.rootView = rootView;
    this.nameInput = nameInput;
    this.nameLabel = nameLabel;
    this.commentLayout = commentLayout;
    this.commentLabel = commentLabel;
    this.ratingLabel = ratingLabel;
    this.ratingDivider = ratingDivider;
    this.ratingBar = ratingBar;
    this.serviceRatingBar = serviceRatingBar;
    this.ratingValue = ratingValue;
    this.serviceRatingValue = serviceRatingValue;
    this.sendButton = sendButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Must receive the include's root view, not the outer screen, because the lookups run beneath
   * the view passed in and the root is then cast to ConstraintLayout.
   */
  @NonNull
  public static RatingFormBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves the block with id set to the view that failed. For example, if commentLayout
    // is absent, nameInput and nameLabel are found first and then commentLayout's id is reported.
    missingId: {
      id = ViewIds.nameInput;
      TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = ViewIds.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = ViewIds.commentLayout;
      TextInputLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = ViewIds.commentLabel;
      TextView commentLabel = ViewBindings.findChildViewById(rootView, id);
      if (commentLabel == null) {
        break missingId;
      }

      id = ViewIds.ratingLabel;
      TextView ratingLabel = ViewBindings.findChildViewById(rootView, id);
      if (ratingLabel == null) {
        break missingId;
      }

      id = ViewIds.ratingDivider;
      View ratingDivider = ViewBindings.findChildViewById(rootView, id);
      if (ratingDivider == null) {
        break missingId;
      }

      // A view under this id that is not a CustomRatingBar causes a ClassCastException here
      // instead of the missing-view error.
      id = ViewIds.ratingBar;
      CustomRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = ViewIds.serviceRatingBar;
      CustomRatingBar serviceRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (serviceRatingBar == null) {
        break missingId;
      }

      id = ViewIds.ratingValue;
      TextView ratingValue = ViewBindings.findChildViewById(rootView, id);
      if (ratingValue == null) {
        break missingId;
      }

      id = ViewIds.serviceRatingValue;
      TextView serviceRatingValue = ViewBindings.findChildViewById(rootView, id);
      if (serviceRatingValue == null) {
        break missingId;
      }

      id = ViewIds.sendButton;
      // With var there is no declared type to infer the generic result from, so the explicit cast
      // chooses LoadingButton; a null result passes through the cast and is caught by the check
      // below.
      var sendButton = (LoadingButton) ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // All eleven children are confirmed before the root is cast and the holder is built, so a
      // constructed binding has no null fields.
      return new RatingFormBinding((ConstraintLayout) rootView, nameInput, nameLabel, commentLayout,
          commentLabel, ratingLabel, ratingDivider, ratingBar, serviceRatingBar, ratingValue,
          serviceRatingValue, sendButton);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
