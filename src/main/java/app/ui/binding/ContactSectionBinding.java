/*
 * Binds a contact section whose ConstraintLayout root holds an action button, a label, a note, a
 * divider, a barrier and two search fields. bind resolves the children in a fixed order and hands
 * each search field to SearchFieldBinding, so a failure inside either field surfaces as that
 * field's missing child. Any missing view stops binding with a NullPointerException naming its
 * resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res2.ViewIds;

public final class ContactSectionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton actionButton;

  /**
   * A ConstraintLayout Barrier, a virtual helper that positions against an edge of the views it
   * references; it is bound like any other child.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * Both fields are separate SearchFieldBinding instances over distinct child roots, so the same
   * inner ids are resolved within each root and do not collide.
   */
  @NonNull
  public final SearchFieldBinding bottomField;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final SearchFieldBinding topField;

  private ContactSectionBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ImageButton actionButton, @NonNull SearchFieldBinding topField,
      @NonNull View dividerView, @NonNull TextView labelText,
      @NonNull SearchFieldBinding bottomField, @NonNull TextView noteText) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.actionButton = actionButton;
    this.topField = topField;
    this.dividerView = dividerView;
    this.labelText = labelText;
    this.noteText = noteText;
    this.bottomField = bottomField;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactSectionBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first view that is missing.
    missingId: {
      id = ViewIds.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ViewIds.contactActionButton;
      ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.topField;
      View topField = ViewBindings.findChildViewById(rootView, id);
      if (topField == null) {
        break missingId;
      }
      // Binding the top field before the divider lookup means a broken top field is reported even
      // when later views are also absent.
      SearchFieldBinding _topField = SearchFieldBinding.bind(topField);

      id = ViewIds.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.contactLabelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ViewIds.bottomField;
      View bottomField = ViewBindings.findChildViewById(rootView, id);
      if (bottomField == null) {
        break missingId;
      }
      SearchFieldBinding _bottomField = SearchFieldBinding.bind(bottomField);

      id = ViewIds.contactNoteText;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      return new ContactSectionBinding((ConstraintLayout) rootView, barrier, actionButton, _topField,
          dividerView, labelText, _bottomField, noteText);
    }
    // For example, if bottomField is absent, id is ViewIds.bottomField and noteText is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
