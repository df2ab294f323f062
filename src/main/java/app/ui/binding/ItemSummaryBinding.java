/*
 * Inflates or wraps an item summary layout and exposes seven text views plus an inner
 * ConstraintLayout as fields. inflate builds the tree from LayoutIds.itemSummary and calls bind.
 * bind resolves the eight children in a fixed order and constructs the binding only when all are
 * present. Otherwise it throws a NullPointerException naming the first missing resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ViewIds;

public final class ItemSummaryBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An inner layout found among the root's children; getRoot returns the outer rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView detailText;

  /**
   * Read from ViewIds.trailingText, the same constant CheckBoxRowBinding uses for its valueText;
   * each lookup stays within its own root.
   */
  @NonNull
  public final TextView footerText;

  /**
   * Resolved from ViewIds.summaryLabelText.
   */
  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView tertiaryText;

  /**
   * Resolved from ViewIds.summaryValueText.
   */
  @NonNull
  public final TextView valueText;

  private ItemSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView primaryText, @NonNull TextView secondaryText,
      @NonNull TextView tertiaryText, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView valueText, @NonNull TextView labelText, @NonNull TextView detailText,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
    this.contentLayout = contentLayout;
    this.valueText = valueText;
    this.labelText = labelText;
    this.detailText = detailText;
    this.footerText = footerText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent and false gives the root layout params from parent without attaching
    // it; when attachToParent is true, parent must be non-null because addView is then called on
    // it.
    View root = inflater.inflate(LayoutIds.itemSummary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSummaryBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first view that is missing.
    missingId: {
      id = ViewIds.primaryText;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = ViewIds.secondaryText;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = ViewIds.tertiaryText;
      TextView tertiaryText = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryText == null) {
        break missingId;
      }

      id = ViewIds.contentLayout;
      // The lookup casts to ConstraintLayout at this assignment, so a view of another type under
      // this id throws ClassCastException.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.summaryValueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = ViewIds.summaryLabelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ViewIds.detailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = ViewIds.trailingText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed, and it must be a ConstraintLayout.
      return new ItemSummaryBinding((ConstraintLayout) rootView, primaryText, secondaryText,
          tertiaryText, contentLayout, valueText, labelText, detailText, footerText);
    }
    // For example, if only the text under ViewIds.detailText is absent, seven lookups run, the
    // last one is skipped, and the message names ViewIds.detailText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
