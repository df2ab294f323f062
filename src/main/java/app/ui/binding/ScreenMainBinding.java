/*
 * Inflates or binds the main screen, a ConstraintLayout root holding a NestedScrollView, several
 * status and message texts, three icon and value rows, two spacers, a placeholder and a toolbar.
 * Each row has its own inner ConstraintLayout and divider. The spacers, placeholder and toolbar
 * are wrapped in their own bindings (SpacerBinding twice, PlaceholderBinding,
 * MaterialToolbarBinding) as soon as each view is found. Every other id maps straight to a typed
 * view. inflate builds the tree from LayoutIds.screenMain and delegates to bind. bind constructs
 * the object only when all ids resolve, and otherwise throws a NullPointerException naming the
 * first missing resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ViewIds;

public final class ScreenMainBinding {
  private final ConstraintLayout rootView;

  public final TextView amountText;

  public final TextView balanceText;

  /**
   * bottomSpacer and footerSpacer are separate SpacerBinding instances bound from two separate
   * ids, each holding only its own LinearLayout root.
   */
  public final SpacerBinding bottomSpacer;

  public final TextView dateText;

  public final TextView emptyText;

  public final TextView errorText;

  public final SpacerBinding footerSpacer;

  /**
   * Nested binding for the placeholder subtree; its fields are defined by PlaceholderBinding,
   * whose bind runs when this method reaches that id.
   */
  public final PlaceholderBinding placeholder;

  /**
   * The three rows use parallel fields. The first and second each have a layout, icon, divider,
   * title and value, while the third has a label where the others have a title.
   */
  public final ConstraintLayout firstLayout;

  public final ImageView firstIcon;

  public final View firstDivider;

  public final TextView firstTitle;

  public final TextView firstValue;

  public final ConstraintLayout secondLayout;

  public final View secondDivider;

  public final ImageView secondIcon;

  public final TextView secondTitle;

  public final TextView secondValue;

  public final ConstraintLayout thirdLayout;

  public final TextView thirdLabel;

  public final View thirdDivider;

  public final ImageView thirdIcon;

  public final TextView thirdValue;

  public final TextView noteText;

  public final TextView noticeText;

  /**
   * Found by the same search from rootView as every other view; the views listed after it are not
   * looked up through this scroll view.
   */
  public final NestedScrollView scrollView;

  public final TextView statusText;

  public final MaterialToolbarBinding toolbar;

  /**
   * Private, so only bind creates instances. Arguments are positional and many share a type, so
   * swapping two TextViews in the call in bind would compile yet wire the wrong views.
   */
  private ScreenMainBinding(ConstraintLayout rootView, TextView amountText, TextView balanceText,
      SpacerBinding bottomSpacer, TextView dateText, TextView emptyText, TextView errorText,
      SpacerBinding footerSpacer, PlaceholderBinding placeholder, ConstraintLayout firstLayout, ImageView firstIcon,
      View firstDivider, TextView firstTitle, TextView firstValue, ConstraintLayout secondLayout,
      View secondDivider, ImageView secondIcon, TextView secondTitle, TextView secondValue,
      ConstraintLayout thirdLayout, TextView thirdLabel, View thirdDivider, ImageView thirdIcon,
      TextView thirdValue, TextView noteText, TextView noticeText, NestedScrollView scrollView,
      TextView statusText, MaterialToolbarBinding toolbar) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.balanceText = balanceText;
    this.bottomSpacer = bottomSpacer;
    this.dateText = dateText;
    this.emptyText = emptyText;
    this.errorText = errorText;
    this.footerSpacer = footerSpacer;
    this.placeholder = placeholder;
    this.firstLayout = firstLayout;
    this.firstIcon = firstIcon;
    this.firstDivider = firstDivider;
    this.firstTitle = firstTitle;
    this.firstValue = firstValue;
    this.secondLayout = secondLayout;
    this.secondDivider = secondDivider;
    this.secondIcon = secondIcon;
    this.secondTitle = secondTitle;
    this.secondValue = secondValue;
    this.thirdLayout = thirdLayout;
    this.thirdLabel = thirdLabel;
    this.thirdDivider = thirdDivider;
    this.thirdIcon = thirdIcon;
    this.thirdValue = thirdValue;
    this.noteText = noteText;
    this.noticeText = noticeText;
    this.scrollView = scrollView;
    this.statusText = statusText;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent supplies the layout params and attachToRoot is false, so the returned view is the
   * layout root that bind casts. addView attaches it only on request, and attachToParent true with
   * a null parent fails in addView.
   */
  public static ScreenMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.screenMain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Twenty-eight lookups run top to bottom, and each failure breaks out at once, so later nested
   * bindings are never created. rootView is cast to ConstraintLayout only in the final return.
   */
  public static ScreenMainBinding bind(View rootView) {
    // On a missing view, id is left holding the id that was not found.
    int id;
    missingId: {
      id = ViewIds.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = ViewIds.balanceText;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      View bottomSpacer;
      id = ViewIds.bottomSpacer;
      bottomSpacer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacer == null) {
        break missingId;
      }
      // Built immediately, so a spacer view that is not a LinearLayout throws ClassCastException
      // from SpacerBinding.bind here, before any later id is checked.
      SpacerBinding bottomSpacerBinding = SpacerBinding.bind(bottomSpacer);

      id = ViewIds.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = ViewIds.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = ViewIds.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      View footerSpacer;
      id = ViewIds.footerSpacer;
      footerSpacer = ViewBindings.findChildViewById(rootView, id);
      if (footerSpacer == null) {
        break missingId;
      }
      SpacerBinding footerSpacerBinding = SpacerBinding.bind(footerSpacer);

      View placeholder;
      id = ViewIds.placeholder;
      placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }
      // Any exception from PlaceholderBinding.bind propagates out of this method unchanged,
      // skipping the message built below.
      PlaceholderBinding placeholderBinding = PlaceholderBinding.bind(placeholder);

      id = ViewIds.firstLayout;
      // The generic lookup infers ConstraintLayout from the variable, so a view with this id of
      // another class throws ClassCastException rather than taking the missing-view path.
      ConstraintLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = ViewIds.firstIcon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = ViewIds.firstDivider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = ViewIds.firstTitle;
      TextView firstTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstTitle == null) {
        break missingId;
      }

      id = ViewIds.firstValue;
      TextView firstValue = ViewBindings.findChildViewById(rootView, id);
      if (firstValue == null) {
        break missingId;
      }

      id = ViewIds.secondLayout;
      ConstraintLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = ViewIds.secondDivider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = ViewIds.secondIcon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = ViewIds.secondTitle;
      TextView secondTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondTitle == null) {
        break missingId;
      }

      id = ViewIds.secondValue;
      TextView secondValue = ViewBindings.findChildViewById(rootView, id);
      if (secondValue == null) {
        break missingId;
      }

      id = ViewIds.thirdLayout;
      ConstraintLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = ViewIds.thirdLabel;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = ViewIds.thirdDivider;
      View thirdDivider = ViewBindings.findChildViewById(rootView, id);
      if (thirdDivider == null) {
        break missingId;
      }

      id = ViewIds.thirdIcon;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = ViewIds.thirdValue;
      TextView thirdValue = ViewBindings.findChildViewById(rootView, id);
      if (thirdValue == null) {
        break missingId;
      }

      id = ViewIds.noteText;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = ViewIds.noticeText;
      TextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      id = ViewIds.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      View toolbar;
      id = ViewIds.toolbar;
      toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Last lookup; if it succeeds, control falls through to the return, so the code after the
      // labeled block runs only on a break.
      MaterialToolbarBinding toolbarBinding = MaterialToolbarBinding.bind(toolbar);

      return new ScreenMainBinding((ConstraintLayout) rootView, amountText, balanceText, bottomSpacerBinding,
          dateText, emptyText, errorText, footerSpacerBinding, placeholderBinding, firstLayout, firstIcon,
          firstDivider, firstTitle, firstValue, secondLayout, secondDivider, secondIcon, secondTitle, secondValue,
          thirdLayout, thirdLabel, thirdDivider, thirdIcon, thirdValue, noteText, noticeText, scrollView,
          statusText, toolbarBinding);
    }
    // Example: with every view present except noticeText, id equals ViewIds.noticeText at the
    // break, and the resulting message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
