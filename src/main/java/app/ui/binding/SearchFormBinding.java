/*
 * Connects the search-form layout to typed fields: a submit button, two option views, a
 * multi-option view, a text input with a hint, a scroll view, a toolbar and one included layout.
 * inflate creates the view unattached, adds it to the parent only when asked, and hands it to
 * bind. bind resolves each child by id in a fixed order and wraps the include with
 * PlaceholderBinding. It then builds a final holder, or it throws a NullPointerException for the
 * first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;

import se.belberex.bookingmap.extras.MultiOptionView;

import androidx.viewbinding.ViewBindings;
import app.res2.LayoutIds;
import app.res2.ViewIds;

public final class SearchFormBinding {
   /**
    * bind casts the passed root to ConstraintLayout, so the inflated layout must have that root
    * type.
    */
   private final ConstraintLayout rootView;

   public final Button submitButton;

   /**
    * Written with the fully qualified OptionView name, matching the casts in bind; firstOption and
    * secondOption share this type and differ only by id.
    */
   public final se.belberex.bookingmap.extras.OptionView firstOption;

   public final se.belberex.bookingmap.extras.OptionView secondOption;

   public final MultiOptionView multiOption;

   /**
    * Bound from ViewIds.placeholderInclude, the include id that other bindings in this package
    * also use.
    */
   public final PlaceholderBinding headerInclude;

   public final TextInputEditText searchInput;

   public final TextView hintText;

   public final NestedScrollView contentScroll;

   /**
    * Held as a plain MaterialToolbar from a direct lookup under ViewIds.toolbar. Other bindings
    * here wrap the same id in MaterialToolbarBinding instead.
    */
   public final MaterialToolbar toolbar;

   private SearchFormBinding(ConstraintLayout rootView, Button submitButton,
        se.belberex.bookingmap.extras.OptionView firstOption,
        se.belberex.bookingmap.extras.OptionView secondOption, MultiOptionView multiOption,
        PlaceholderBinding headerInclude, TextInputEditText searchInput, TextView hintText,
        NestedScrollView contentScroll, MaterialToolbar toolbar) {
      this.rootView = rootView;
      this.submitButton = submitButton;
      this.firstOption = firstOption;
      this.secondOption = secondOption;
      this.multiOption = multiOption;
      this.headerInclude = headerInclude;
      this.searchInput = searchInput;
      this.hintText = hintText;
      this.contentScroll = contentScroll;
      this.toolbar = toolbar;
   }

   public ConstraintLayout getRoot() {
      return rootView;
   }

   public static SearchFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
      // inflate returns a View, and it is stored as Object, so it is cast back to View for both
      // addView and bind.
      Object view = inflater.inflate(LayoutIds.searchForm, parent, false);
      if (attachToParent) {
        // Runs only when attachToParent is true, and parent must then be non-null.
        parent.addView((View) view);
      }
      return bind((View) view);
    }

   public static SearchFormBinding bind(View rootView) {
      int id;
      // Each step records its id before the lookup. A break exits with id still naming the view
      // that was absent, and the lines after the block report it.
      missingId: {
        id = ViewIds.submitButton;
        Button submitButton = ViewBindings.findChildViewById(rootView, id);
        if (submitButton == null) {
          break missingId;
        }

        id = ViewIds.firstOption;
        // var needs an explicit cast to fix the generic result type. A null result passes through
        // the cast unchanged and is then caught by the check.
        var firstOption = (se.belberex.bookingmap.extras.OptionView) ViewBindings.findChildViewById(rootView, id);
        if (firstOption == null) {
          break missingId;
        }

        id = ViewIds.secondOption;
        var secondOption = (se.belberex.bookingmap.extras.OptionView) ViewBindings.findChildViewById(rootView, id);
        if (secondOption == null) {
          break missingId;
        }

        id = ViewIds.multiOption;
        MultiOptionView multiOption = ViewBindings.findChildViewById(rootView, id);
        if (multiOption == null) {
          break missingId;
        }

        // The include is wrapped right after it is found, so an error inside
        // PlaceholderBinding.bind is thrown before searchInput and the later views are checked.
        id = ViewIds.placeholderInclude;
        View headerInclude = ViewBindings.findChildViewById(rootView, id);
        if (headerInclude == null) {
          break missingId;
        }
        PlaceholderBinding binding_headerInclude = PlaceholderBinding.bind(headerInclude);

        id = ViewIds.searchInput;
        TextInputEditText searchInput = ViewBindings.findChildViewById(rootView, id);
        if (searchInput == null) {
          break missingId;
        }

        id = ViewIds.hintText;
        TextView hintText = ViewBindings.findChildViewById(rootView, id);
        if (hintText == null) {
          break missingId;
        }

        // The local is contentScroll, but the id is the shared ViewIds.scrollView.
        id = ViewIds.scrollView;
        NestedScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
        if (contentScroll == null) {
          break missingId;
        }

        // Found directly as a MaterialToolbar; a view of another class under this id fails with a
        // ClassCastException rather than the missing-view error.
        id = ViewIds.toolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
          break missingId;
        }

        // The root cast happens only after all nine lookups succeed.
        return new SearchFormBinding((ConstraintLayout) rootView, submitButton, firstOption,
            secondOption, multiOption, binding_headerInclude, searchInput, hintText, contentScroll,
            toolbar);
      }
      // getResourceName gives the failing id's package:type/entry name, which is appended to the
      // message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
