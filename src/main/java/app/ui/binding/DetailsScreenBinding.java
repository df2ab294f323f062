/*
 * Inflates or wraps the details screen layout and exposes sixteen required views as typed fields.
 * inflate builds the tree from LayoutIds.detailsScreen and passes it to bind, which resolves each
 * child by id in a fixed order. Six option sections are wrapped in BookingOptionBinding, one
 * section in PlaceholderBinding, and the rest are taken as plain views. The object exists only if
 * every lookup and nested bind succeeds, and the first missing view throws a NullPointerException
 * naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ViewIds;

import com.google.android.material.appbar.MaterialToolbar;

public final class DetailsScreenBinding {
  /**
   * bind casts the root to ConstraintLayout, so the bound layout must have one as its root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BookingOptionBinding actionSection;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final LinearLayout buttonRow;

  @NonNull
  public final BookingOptionBinding contentSection;

  @NonNull
  public final View dividerView;

  @NonNull
  public final BookingOptionBinding footerSection;

  @NonNull
  public final BookingOptionBinding leftSection;

  /**
   * Resolved from ViewIds.optionListLayout.
   */
  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final PlaceholderBinding placeholderSection;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Button submitButton;

  /**
   * Resolved from ViewIds.screenSubtitleText.
   */
  @NonNull
  public final TextView subtitleText;

  /**
   * Resolved from ViewIds.screenTitleText.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final BookingOptionBinding topSection;

  @NonNull
  public final BookingOptionBinding transportSection;

  private DetailsScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull BookingOptionBinding actionSection, @NonNull BookingOptionBinding contentSection,
      @NonNull BookingOptionBinding footerSection, @NonNull LinearLayout bodyLayout,
      @NonNull BookingOptionBinding leftSection, @NonNull BookingOptionBinding topSection,
      @NonNull BookingOptionBinding transportSection, @NonNull View dividerView,
      @NonNull Button submitButton, @NonNull LinearLayout buttonRow,
      @NonNull PlaceholderBinding placeholderSection, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull LinearLayout listLayout,
      @NonNull NestedScrollView scrollView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.actionSection = actionSection;
    this.contentSection = contentSection;
    this.footerSection = footerSection;
    this.bodyLayout = bodyLayout;
    this.leftSection = leftSection;
    this.topSection = topSection;
    this.transportSection = transportSection;
    this.dividerView = dividerView;
    this.submitButton = submitButton;
    this.buttonRow = buttonRow;
    this.placeholderSection = placeholderSection;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.listLayout = listLayout;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent and false gives the root layout params from parent without attaching
    // it; when attachToParent is true, parent must be non-null because addView is then called on
    // it.
    View root = inflater.inflate(LayoutIds.detailsScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsScreenBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first view that is missing.
    missingId: {
      id = ViewIds.actionSection;
      View actionSection = ViewBindings.findChildViewById(rootView, id);
      if (actionSection == null) {
        break missingId;
      }
      // Each section is bound right after its own lookup, so the nested result, or any exception
      // it raises, comes before the next section is searched.
      BookingOptionBinding _actionSection = BookingOptionBinding.bind(actionSection);

      id = ViewIds.contentSection;
      View contentSection = ViewBindings.findChildViewById(rootView, id);
      if (contentSection == null) {
        break missingId;
      }
      BookingOptionBinding _contentSection = BookingOptionBinding.bind(contentSection);

      id = ViewIds.footerSection;
      View footerSection = ViewBindings.findChildViewById(rootView, id);
      if (footerSection == null) {
        break missingId;
      }
      BookingOptionBinding _footerSection = BookingOptionBinding.bind(footerSection);

      // bodyLayout is looked up between sections, so lookup order does not follow field
      // declaration order; only this order decides which id is reported when several views are
      // absent.
      id = ViewIds.bodyLayout;
      LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = ViewIds.leftSection;
      View leftSection = ViewBindings.findChildViewById(rootView, id);
      if (leftSection == null) {
        break missingId;
      }
      BookingOptionBinding _leftSection = BookingOptionBinding.bind(leftSection);

      id = ViewIds.topSection;
      View topSection = ViewBindings.findChildViewById(rootView, id);
      if (topSection == null) {
        break missingId;
      }
      BookingOptionBinding _topSection = BookingOptionBinding.bind(topSection);

      id = ViewIds.transportSection;
      View transportSection = ViewBindings.findChildViewById(rootView, id);
      if (transportSection == null) {
        break missingId;
      }
      BookingOptionBinding _transportSection = BookingOptionBinding.bind(transportSection);

      // ContactSectionBinding uses the same ViewIds.dividerView constant for its divider; here the
      // lookup is limited to this root's children.
      id = ViewIds.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ViewIds.buttonRow;
      LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      id = ViewIds.placeholderSection;
      View placeholderSection = ViewBindings.findChildViewById(rootView, id);
      if (placeholderSection == null) {
        break missingId;
      }
      // PlaceholderBinding.bind only rejects null, which the check above already rules out.
      PlaceholderBinding _placeholderSection = PlaceholderBinding.bind(placeholderSection);

      id = ViewIds.screenTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.screenSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.optionListLayout;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = ViewIds.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Seventeen constructor arguments are passed by position, including several
      // BookingOptionBinding parameters in a row, so swapping two of them would still compile but
      // bind the wrong section to a field.
      return new DetailsScreenBinding((ConstraintLayout) rootView, _actionSection,
          _contentSection, _footerSection, bodyLayout, _leftSection, _topSection,
          _transportSection, dividerView, submitButton, buttonRow, _placeholderSection,
          titleText, subtitleText, listLayout, scrollView, toolbar);
    }
    // For example, if the toolbar is the only absent view, all fifteen earlier lookups succeed, id
    // is ViewIds.toolbar, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
