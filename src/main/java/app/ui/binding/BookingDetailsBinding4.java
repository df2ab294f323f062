/*
 * Connects the booking-details layout to typed fields. Call inflate to create the layout, or call
 * bind on a root that already exists. bind looks up each required child by id. When every lookup
 * succeeds, it returns an immutable holder. Two of the children are included layouts, and each is
 * wrapped by its own binding's bind. A missing view stops the lookups at the first gap, and a
 * NullPointerException names that view's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;
import app.res2.LayoutIds;
import app.res2.ViewIds;

public final class BookingDetailsBinding4 {
   /**
    * bind casts the passed root to ConstraintLayout, so a layout whose root has another type fails
    * with a ClassCastException before the constructor runs.
    */
   private final ConstraintLayout rootView;

   public final TextView titleText;

   /**
    * Found under ViewIds.placeholderInclude, the same id that ConfirmBookingBinding,
    * SearchFormBinding and TripHeaderBinding use for their own includes.
    */
   public final PlaceholderBinding tripInfo;

   public final FrameLayout contentFrame;

   public final NestedScrollView scrollView;

   public final TextView statusText;

   /**
    * Found under ViewIds.toolbar and wrapped by MaterialToolbarBinding.bind, which casts the view
    * to MaterialToolbar.
    */
   public final MaterialToolbarBinding toolbarInclude;

   private BookingDetailsBinding4(ConstraintLayout rootView, TextView titleText,
        PlaceholderBinding tripInfo, FrameLayout contentFrame, NestedScrollView scrollView,
        TextView statusText, MaterialToolbarBinding toolbarInclude) {
      this.rootView = rootView;
      this.titleText = titleText;
      this.tripInfo = tripInfo;
      this.contentFrame = contentFrame;
      this.scrollView = scrollView;
      this.statusText = statusText;
      this.toolbarInclude = toolbarInclude;
   }

   public ConstraintLayout getRoot() {
      return rootView;
   }

   public static BookingDetailsBinding4 inflate(LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
      // The parent is passed only so the inflater can build layout params, and the view is not
      // attached here. Attaching happens through addView only when attachToParent is true, and in
      // that case parent must not be null.
      Object view = inflater.inflate(LayoutIds.bookingDetails, parent, false);
      if (attachToParent) {
        parent.addView((View) view);
      }
      return bind((View) view);
    }

   public static BookingDetailsBinding4 bind(View rootView) {
      int id;
      // Each step stores the id before it searches. A break leaves this block with id still
      // holding the id that was not found, which the code after the block reports.
      missingId: {
        id = ViewIds.titleText;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
          break missingId;
        }

        id = ViewIds.placeholderInclude;
        View tripInfo = ViewBindings.findChildViewById(rootView, id);
        if (tripInfo == null) {
          break missingId;
        }
        // The nested bind runs before the later lookups, so an error inside the include is thrown
        // before the outer checks that come after it.
        PlaceholderBinding binding_tripInfo = PlaceholderBinding.bind(tripInfo);

        id = ViewIds.contentFrame;
        FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
        if (contentFrame == null) {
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

        id = ViewIds.toolbar;
        View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
        if (toolbarInclude == null) {
          break missingId;
        }
        MaterialToolbarBinding binding_toolbarInclude = MaterialToolbarBinding.bind(toolbarInclude);

        return new BookingDetailsBinding4((ConstraintLayout) rootView, titleText, binding_tripInfo,
            contentFrame, scrollView, statusText, binding_toolbarInclude);
      }
      // getResourceName turns the int id into its full resource name, of the form
      // package:type/entry, so the message names the missing view rather than a bare number.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
