/*
 * Inflates or wraps the actions screen layout and exposes its views as typed final fields. inflate
 * builds the view tree from LayoutIds.actionsScreen and hands it to bind. bind looks up each
 * required child by id in a fixed order and wraps the header and both check box rows in their own
 * binding classes. It builds the instance only once every lookup succeeds; a missing view ends
 * binding with a NullPointerException naming that view's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ViewIds;

import com.google.android.material.appbar.MaterialToolbar;

public final class ActionsScreenBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under ViewIds.submitButton, not under an id named after this field.
   */
  @NonNull
  public final Button actionButton;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final CheckBoxRowBinding firstRow;

  @NonNull
  public final PlaceholderBinding headerSection;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CheckBoxRowBinding secondRow;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActionsScreenBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
      @NonNull PlaceholderBinding headerSection, @NonNull FrameLayout contentFrame,
      @NonNull CheckBoxRowBinding firstRow, @NonNull CheckBoxRowBinding secondRow,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout listLayout,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.headerSection = headerSection;
    this.contentFrame = contentFrame;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.scrollView = scrollView;
    this.listLayout = listLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from parent without
    // attaching; attaching is left to the next step, so when attachToParent is true parent must be
    // non-null or addView throws.
    View root = inflater.inflate(LayoutIds.actionsScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionsScreenBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first view that is missing.
    missingId: {
      id = ViewIds.submitButton;
      // findChildViewById returns null when no child carries the id, and that null is what drives
      // each break below.
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.placeholderSection;
      View headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }
      // The found view is re-bound as its own sub-layout; PlaceholderBinding only rejects null,
      // which the check above already excludes.
      PlaceholderBinding _headerSection = PlaceholderBinding.bind(headerSection);

      id = ViewIds.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = ViewIds.firstRow;
      View firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }
      // CheckBoxRowBinding.bind can itself throw, and its message then names a missing view inside
      // the row rather than the row's own id.
      CheckBoxRowBinding _firstRow = CheckBoxRowBinding.bind(firstRow);

      id = ViewIds.secondRow;
      View secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }
      CheckBoxRowBinding _secondRow = CheckBoxRowBinding.bind(secondRow);

      id = ViewIds.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.rowListLayout;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root of the wrong type fails with
      // ClassCastException rather than with the missing-view message.
      return new ActionsScreenBinding((ConstraintLayout) rootView, actionButton, _headerSection,
          contentFrame, _firstRow, _secondRow, scrollView, listLayout, toolbar);
    }
    // id still holds the last value assigned before the break, so the message names exactly the
    // lookup that failed. For example, if the first row is absent, id is ViewIds.firstRow and the
    // later lookups never run; getResourceName turns that int into its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
