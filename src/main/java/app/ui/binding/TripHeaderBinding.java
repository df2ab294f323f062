/*
 * Connects the trip-header layout to a close button, a scroll view and three included layouts. The
 * includes are wrapped by RatingFormBinding, TabsPagerBinding and PlaceholderBinding. inflate
 * creates the view unattached, adds it to the parent only on request, and calls bind. bind finds
 * each child in order and binds each include as soon as it is located, so a failure nested inside
 * an include is reported before the outer checks that follow it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;
import app.res2.LayoutIds;
import app.res2.ViewIds;

/** View binding for the trip header layout. */
public final class TripHeaderBinding {
  private final ConstraintLayout rootView;

  public final ImageButton closeButton;

  /**
   * Holds the nested form binding, so the form's fields are reached as ratingInclude.nameInput and
   * so on.
   */
  public final RatingFormBinding ratingInclude;

  public final TabsPagerBinding tabsInclude;

  public final PlaceholderBinding infoInclude;

  public final NestedScrollView bodyScroll;

  private TripHeaderBinding(ConstraintLayout rootView, ImageButton closeButton,
      RatingFormBinding ratingInclude, TabsPagerBinding tabsInclude, PlaceholderBinding infoInclude,
      NestedScrollView bodyScroll) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.ratingInclude = ratingInclude;
    this.tabsInclude = tabsInclude;
    this.infoInclude = infoInclude;
    this.bodyScroll = bodyScroll;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Nothing is attached during inflation, and parent must be non-null only when attachToParent
    // is true.
    View root = inflater.inflate(LayoutIds.tripHeader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripHeaderBinding bind(@NonNull View rootView) {
    int id;
    // A break exits with id set to the view that is missing at this level. Errors inside the
    // nested binds carry the inner binding's own id instead.
    missingId: {
      id = ViewIds.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.ratingInclude;
      View ratingInclude = ViewBindings.findChildViewById(rootView, id);
      if (ratingInclude == null) {
        break missingId;
      }
      // RatingFormBinding.bind runs its own eleven lookups here and may throw for an id inside the
      // form before tabsInclude is searched.
      RatingFormBinding binding_ratingInclude = RatingFormBinding.bind(ratingInclude);

      id = ViewIds.tabsInclude;
      View tabsInclude = ViewBindings.findChildViewById(rootView, id);
      if (tabsInclude == null) {
        break missingId;
      }
      // TabsPagerBinding.bind needs the include's root to be a ConstraintLayout holding the tabs
      // and the pager.
      TabsPagerBinding binding_tabsInclude = TabsPagerBinding.bind(tabsInclude);

      // Uses the shared ViewIds.placeholderInclude id, stored here under the name infoInclude.
      id = ViewIds.placeholderInclude;
      View infoInclude = ViewBindings.findChildViewById(rootView, id);
      if (infoInclude == null) {
        break missingId;
      }
      PlaceholderBinding binding_infoInclude = PlaceholderBinding.bind(infoInclude);

      // Uses the common ViewIds.scrollView id, as the booking-details, confirm-booking and
      // search-form bindings also do.
      id = ViewIds.scrollView;
      NestedScrollView bodyScroll = ViewBindings.findChildViewById(rootView, id);
      if (bodyScroll == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after the close button, all three includes and
      // the scroll view are resolved.
      return new TripHeaderBinding((ConstraintLayout) rootView, closeButton, binding_ratingInclude,
          binding_tabsInclude, binding_infoInclude, bodyScroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
