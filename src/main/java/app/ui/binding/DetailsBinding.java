/*
 * Binds a ConstraintLayout details screen: divider views, a content layout, four text views, two
 * Groups, a floating action button, a button and a nested InfoGroupBinding. bind tries twelve IDs
 * in a fixed order, each lookup nested in the previous null check, and builds the binding only
 * when all of them succeed. On the first miss it falls through to a single throw that names the ID
 * held in id at that moment. The summaryLayout field is not looked up but taken from the root
 * itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.res2.ViewIds;

/**
 * View binding for a details layout with texts, groups and buttons.
 */
public final class DetailsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FloatingActionButton floatingButton;

  /**
   * Wraps the included layout found by ID infoGroup; its inner views come from
   * InfoGroupBinding.bind, which runs inside this class's bind.
   */
  @NonNull
  public final InfoGroupBinding header;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final View separator;

  @NonNull
  public final Button actionButton;

  /**
   * Refers to the same view as getRoot, since bind assigns the root to it instead of searching for
   * a child.
   */
  @NonNull
  public final ConstraintLayout summaryLayout;

  @NonNull
  public final Group groupOne;

  @NonNull
  public final Group groupTwo;

  /**
   * Parameter order differs from field order and must match the call in bind; four TextViews and
   * two Groups share types, so a swapped argument compiles and binds the wrong view.
   */
  private DetailsBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ConstraintLayout contentLayout, @NonNull View separator,
      @NonNull TextView nameText, @NonNull TextView phoneText, @NonNull TextView priceText,
      @NonNull TextView dateText, @NonNull InfoGroupBinding header,
      @NonNull Group groupOne, @NonNull Group groupTwo,
      @NonNull ConstraintLayout summaryLayout,
      @NonNull FloatingActionButton floatingButton, @NonNull Button actionButton) {
    this.rootView = rootView;
    this.divider = divider;
    this.contentLayout = contentLayout;
    this.floatingButton = floatingButton;
    this.header = header;
    this.nameText = nameText;
    this.phoneText = phoneText;
    this.priceText = priceText;
    this.dateText = dateText;
    this.separator = separator;
    this.actionButton = actionButton;
    this.summaryLayout = summaryLayout;
    this.groupOne = groupOne;
    this.groupTwo = groupTwo;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsBinding bind(@NonNull View rootView) {
    int id;
    id = ViewIds.divider;
    View divider = ViewBindings.findChildViewById(rootView, id);
    if (divider != null) {
      id = ViewIds.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout != null) {
        id = ViewIds.separator;
        View separator = ViewBindings.findChildViewById(rootView, id);
        if (separator != null) {
          id = ViewIds.nameText;
          TextView nameText = ViewBindings.findChildViewById(rootView, id);
          if (nameText != null) {
            id = ViewIds.phoneText;
            TextView phoneText = ViewBindings.findChildViewById(rootView, id);
            if (phoneText != null) {
              id = ViewIds.priceText;
              TextView priceText = ViewBindings.findChildViewById(rootView, id);
              if (priceText != null) {
                id = ViewIds.dateText;
                TextView dateText = ViewBindings.findChildViewById(rootView, id);
                if (dateText != null) {
                  id = ViewIds.infoGroup;
                  View header = ViewBindings.findChildViewById(rootView, id);
                  if (header != null) {
                    // The nested binding is built as soon as the header view is found, before
                    // groupOne and the later IDs are tried, so whatever InfoGroupBinding.bind does
                    // with the header happens first.
                    InfoGroupBinding binding_header = InfoGroupBinding.bind(header);
                    id = ViewIds.groupOne;
                    Group groupOne = ViewBindings.findChildViewById(rootView, id);
                    if (groupOne != null) {
                      id = ViewIds.groupTwo;
                      Group groupTwo = ViewBindings.findChildViewById(rootView, id);
                      if (groupTwo != null) {
                        // There is no lookup and no null check here, so id is not updated; the
                        // root is cast, and the cast throws ClassCastException if the root is not
                        // a ConstraintLayout.
                        ConstraintLayout summaryLayout = (ConstraintLayout) rootView;
                        id = ViewIds.floatingButton;
                        FloatingActionButton floatingButton = ViewBindings.findChildViewById(rootView, id);
                        if (floatingButton != null) {
                          id = ViewIds.actionButton;
                          Button actionButton = ViewBindings.findChildViewById(rootView, id);
                          if (actionButton != null) {
                            return new DetailsBinding((ConstraintLayout) rootView, divider,
                                contentLayout, separator, nameText, phoneText, priceText,
                                dateText, binding_header, groupOne, groupTwo, summaryLayout,
                                floatingButton, actionButton);
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // For example, if every view up to groupTwo exists but floatingButton does not, id equals
    // floatingButton and the exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
