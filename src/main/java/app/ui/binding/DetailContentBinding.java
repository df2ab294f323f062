/*
 * Binds an already inflated, ConstraintLayout-rooted detail card and exposes twenty-six public
 * fields: plain widgets, several inner ConstraintLayouts, divider Views, and two nested bindings,
 * CardHeaderBinding and SpacerBinding. The class offers only bind, so callers inflate the layout
 * themselves and pass its root. bind walks the ids in a fixed order and builds each nested binding
 * as soon as its view is found. It constructs the instance only after every lookup has passed, and
 * otherwise throws a NullPointerException naming the resource that could not be found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res2.ViewIds;

public final class DetailContentBinding {
  /**
   * The bound root is kept private and handed out only through getRoot, which returns the same
   * instance every time.
   */
  private final ConstraintLayout rootView;

  public final ImageView actionIcon;

  public final TextView actionText;

  /**
   * Nested binding for the header subtree; its views are reached as cardHeader.headerIcon and so
   * on, not as fields of this class.
   */
  public final CardHeaderBinding cardHeader;

  /**
   * Typed as plain View, so a view of any class under this id satisfies the lookup; only the
   * non-null check applies.
   */
  public final View cardDivider;

  public final ConstraintLayout cardLayout;

  public final View cardSeparator;

  public final ConstraintLayout detailLayout;

  public final ConstraintLayout infoLayout;

  public final View infoDivider;

  public final View infoSeparator;

  public final ConstraintLayout itemLayout;

  public final ConstraintLayout listLayout;

  public final ImageView previewImage;

  public final TextView previewText;

  /**
   * SpacerBinding exposes neither views nor a getRoot, so this field mainly records that the
   * spacer subtree was found and accepted as a LinearLayout.
   */
  public final SpacerBinding spacer;

  public final TextView summaryText;

  public final TextView tagText;

  public final TextView timeText;

  public final TextView titleText;

  public final ImageView typeIcon;

  public final TextView typeText;

  public final TextView unitText;

  public final TextView valueText;

  public final ImageView valueIcon;

  public final ImageView warningIcon;

  public final TextView warningText;

  /**
   * Private, so instances exist only through bind, after every required view has been found.
   */
  private DetailContentBinding(ConstraintLayout rootView, ImageView actionIcon, TextView actionText,
      CardHeaderBinding cardHeader, View cardDivider, ConstraintLayout cardLayout, View cardSeparator,
      ConstraintLayout detailLayout, ConstraintLayout infoLayout, View infoDivider, View infoSeparator,
      ConstraintLayout itemLayout, ConstraintLayout listLayout, ImageView previewImage, TextView previewText,
      SpacerBinding spacer, TextView summaryText, TextView tagText, TextView timeText, TextView titleText,
      ImageView typeIcon, TextView typeText, TextView unitText, TextView valueText, ImageView valueIcon,
      ImageView warningIcon, TextView warningText) {
    this.rootView = rootView;
    this.actionIcon = actionIcon;
    this.actionText = actionText;
    this.cardHeader = cardHeader;
    this.cardDivider = cardDivider;
    this.cardLayout = cardLayout;
    this.cardSeparator = cardSeparator;
    this.detailLayout = detailLayout;
    this.infoLayout = infoLayout;
    this.infoDivider = infoDivider;
    this.infoSeparator = infoSeparator;
    this.itemLayout = itemLayout;
    this.listLayout = listLayout;
    this.previewImage = previewImage;
    this.previewText = previewText;
    this.spacer = spacer;
    this.summaryText = summaryText;
    this.tagText = tagText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.typeIcon = typeIcon;
    this.typeText = typeText;
    this.unitText = unitText;
    this.valueText = valueText;
    this.valueIcon = valueIcon;
    this.warningIcon = warningIcon;
    this.warningText = warningText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView is the ConstraintLayout root of this card. The cast in the return runs
   * only after all twenty-six lookups, so a wrong root type surfaces as ClassCastException at the
   * very end.
   */
  public static DetailContentBinding bind(View rootView) {
    // On a missing view, id is left holding the id that was not found.
    int id;
    missingId: {
      id = ViewIds.actionIcon;
      // findChildViewById is generic, so each assignment fixes the view type. A view that exists
      // but has the wrong class fails here with ClassCastException rather than taking the null
      // path.
      ImageView actionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = ViewIds.actionText;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      View cardHeader;
      id = ViewIds.cardHeader;
      cardHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardHeader == null) {
        break missingId;
      }
      // Built before the later lookups, so if a later view is missing this binding is simply
      // dropped. A missing child inside the header throws from CardHeaderBinding.bind, and the
      // message then names an inner id such as headerTitle.
      CardHeaderBinding cardHeaderBinding = CardHeaderBinding.bind(cardHeader);

      id = ViewIds.cardDivider;
      View cardDivider = ViewBindings.findChildViewById(rootView, id);
      if (cardDivider == null) {
        break missingId;
      }

      id = ViewIds.cardLayout;
      ConstraintLayout cardLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = ViewIds.cardSeparator;
      View cardSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cardSeparator == null) {
        break missingId;
      }

      id = ViewIds.detailLayout;
      ConstraintLayout detailLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = ViewIds.infoLayout;
      ConstraintLayout infoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = ViewIds.infoDivider;
      View infoDivider = ViewBindings.findChildViewById(rootView, id);
      if (infoDivider == null) {
        break missingId;
      }

      id = ViewIds.infoSeparator;
      View infoSeparator = ViewBindings.findChildViewById(rootView, id);
      if (infoSeparator == null) {
        break missingId;
      }

      id = ViewIds.itemLayout;
      ConstraintLayout itemLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = ViewIds.listLayout;
      ConstraintLayout listLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = ViewIds.previewImage;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = ViewIds.previewText;
      TextView previewText = ViewBindings.findChildViewById(rootView, id);
      if (previewText == null) {
        break missingId;
      }

      View spacer;
      id = ViewIds.spacer;
      spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }
      // SpacerBinding.bind casts to LinearLayout, so a spacer view of another type throws
      // ClassCastException here even though the lookup succeeded.
      SpacerBinding spacerBinding = SpacerBinding.bind(spacer);

      id = ViewIds.summaryText;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = ViewIds.tagText;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = ViewIds.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.typeIcon;
      ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      id = ViewIds.typeText;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      id = ViewIds.unitText;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = ViewIds.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = ViewIds.valueIcon;
      ImageView valueIcon = ViewBindings.findChildViewById(rootView, id);
      if (valueIcon == null) {
        break missingId;
      }

      id = ViewIds.warningIcon;
      ImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      // Last lookup: only after it passes does control reach the constructor, so reaching the
      // return means none of the ids was missing.
      id = ViewIds.warningText;
      TextView warningText = ViewBindings.findChildViewById(rootView, id);
      if (warningText == null) {
        break missingId;
      }

      return new DetailContentBinding((ConstraintLayout) rootView, actionIcon, actionText, cardHeaderBinding,
          cardDivider, cardLayout, cardSeparator, detailLayout, infoLayout, infoDivider, infoSeparator, itemLayout,
          listLayout, previewImage, previewText, spacerBinding, summaryText, tagText, timeText, titleText, typeIcon,
          typeText, unitText, valueText, valueIcon, warningIcon, warningText);
    }
    // Worked case: if previewText is absent, id still holds ViewIds.previewText when the block is
    // left, and getResourceName turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
