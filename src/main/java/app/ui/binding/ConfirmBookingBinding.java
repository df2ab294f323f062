/*
 * Connects the confirm-booking layout to typed fields: buttons, images, texts, layout sections, a
 * scroll view and three included layouts. inflate creates the view without attaching it, adds it
 * to the parent only on request, and passes it to bind. bind resolves each of the 21 required
 * children in a fixed order. Included layouts are wrapped as soon as they are found, through
 * BannerBinding, PlaceholderBinding or MaterialToolbarBinding. The first id that is not found ends
 * the search, and a NullPointerException carries that id's resource name. All fields are final and
 * set once, so a holder never refers to a partly bound layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;
import app.res2.LayoutIds;
import app.res2.ViewIds;

/** View binding for the confirm-booking layout. */
public final class ConfirmBookingBinding {
    /**
     * Must be a ConstraintLayout, because bind casts the root it receives to that type.
     */
    private final ConstraintLayout rootView;

    public final MaterialButton primaryButton;

    public final ImageView logoImage;

    public final TextView subtitleText;

    /**
     * A BannerBinding wrapped around the view found under ViewIds.dateSelector, so the views
     * inside the banner are reached through this nested binding.
     */
    public final BannerBinding dateSelector;

    /**
     * Bound from ViewIds.placeholderInclude, the same include id that the booking-details,
     * search-form and trip-header bindings use.
     */
    public final PlaceholderBinding priceInclude;

    public final ConstraintLayout contentLayout;

    /**
     * Typed as plain View, since bind needs nothing more specific than a found view; the same
     * holds for separator and overlayView.
     */
    public final View divider;

    public final ConstraintLayout bottomBar;

    public final View separator;

    public final ConstraintLayout footerLayout;

    public final MaterialButton secondaryButton;

    public final View overlayView;

    public final TextView dateText;

    public final ImageView iconImage;

    public final TextView priceText;

    public final TextView totalText;

    public final ImageView arrowImage;

    public final TextView descriptionText;

    /**
     * Looked up under the shared ViewIds.scrollView id, not under an id of its own.
     */
    public final NestedScrollView detailScroll;

    public final TextView footerText;

    /**
     * Wraps the view found under ViewIds.toolbar, which MaterialToolbarBinding requires to be a
     * MaterialToolbar.
     */
    public final MaterialToolbarBinding headerToolbar;

    private ConfirmBookingBinding(ConstraintLayout rootView, MaterialButton primaryButton,
            ImageView logoImage, TextView subtitleText, BannerBinding dateSelector,
            PlaceholderBinding priceInclude, ConstraintLayout contentLayout, View divider,
            ConstraintLayout bottomBar, View separator, ConstraintLayout footerLayout,
            MaterialButton secondaryButton, View overlayView, TextView dateText,
            ImageView iconImage, TextView priceText, TextView totalText,
            ImageView arrowImage, TextView descriptionText, NestedScrollView detailScroll,
            TextView footerText, MaterialToolbarBinding headerToolbar) {
        this.rootView=rootView;
        this.primaryButton=primaryButton;
        this.logoImage=logoImage;
        this.subtitleText=subtitleText;
        this.dateSelector=dateSelector;
        this.priceInclude=priceInclude;
        this.contentLayout=contentLayout;
        this.divider=divider;
        this.bottomBar=bottomBar;
        this.separator=separator;
        this.footerLayout=footerLayout;
        this.secondaryButton=secondaryButton;
        this.overlayView=overlayView;
        this.dateText=dateText;
        this.iconImage=iconImage;
        this.priceText=priceText;
        this.totalText=totalText;
        this.arrowImage=arrowImage;
        this.descriptionText=descriptionText;
        this.detailScroll=detailScroll;
        this.footerText=footerText;
        this.headerToolbar=headerToolbar;
    }

    /**
     * Returns the ConstraintLayout root that bind received, not one of the named children.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ConfirmBookingBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false here, so the returned view is the inflated layout root itself, and
        // that is the view bind expects.
        View view=inflater.inflate(LayoutIds.confirmBooking,parent,false);
        if (attachToParent) {
            // Runs only when attachToParent is true; a null parent in that case throws a
            // NullPointerException before bind is reached.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The lookups run in the order the fields are declared. With two ids missing, for example
     * dateText and footerText, only dateText is reported, because the search stops at the first
     * gap.
     */
    public static ConfirmBookingBinding bind(@NonNull View rootView) {
      int id;
        // A break from any check jumps past the return to the error lines, and the last id
        // assigned is the one that failed. If the label were removed, each check would need its
        // own throw.
        missingId: {
            id=ViewIds.primaryButton;
            // findChildViewById is generic, so its result takes the type of the variable. A view
            // of the wrong class under this id fails with a ClassCastException instead of
            // returning null.
            MaterialButton primaryButton=ViewBindings.findChildViewById(rootView,id);
            if (primaryButton == null) {
                break missingId;
            }

            id=ViewIds.logoImage;
            ImageView logoImage=ViewBindings.findChildViewById(rootView,id);
            if (logoImage == null) {
                break missingId;
            }

            id=ViewIds.subtitleText;
            TextView subtitleText=ViewBindings.findChildViewById(rootView,id);
            if (subtitleText == null) {
                break missingId;
            }

            id=ViewIds.dateSelector;
            View dateSelectorView=ViewBindings.findChildViewById(rootView,id);
            if (dateSelectorView == null) {
                break missingId;
            }
            // The banner binding is built as soon as its view is found. A failure inside
            // BannerBinding.bind propagates from here, ahead of every outer lookup that comes
            // later.
            BannerBinding binding_dateSelector=BannerBinding.bind(dateSelectorView);
                    // From this point id holds the price include's id. If that view is missing,
                    // the error names placeholderInclude rather than dateSelector.
                    id=ViewIds.placeholderInclude;
            View priceInclude=ViewBindings.findChildViewById(rootView,id);
            if (priceInclude == null) {
                break missingId;
            }
            PlaceholderBinding binding_priceInclude=PlaceholderBinding.bind(priceInclude);

            id=ViewIds.contentLayout;
            ConstraintLayout contentLayout=ViewBindings.findChildViewById(rootView,id);
            if (contentLayout == null) {
                break missingId;
            }

            id=ViewIds.divider;
            View divider=ViewBindings.findChildViewById(rootView,id);
            if (divider == null) {
                break missingId;
            }

            id=ViewIds.bottomBar;
            ConstraintLayout bottomBar=ViewBindings.findChildViewById(rootView,id);
            if (bottomBar == null) {
                break missingId;
            }

            id=ViewIds.separator;
            View separator=ViewBindings.findChildViewById(rootView,id);
            if (separator == null) {
                break missingId;
            }

            id=ViewIds.footerLayout;
            ConstraintLayout footerLayout=ViewBindings.findChildViewById(rootView,id);
            if (footerLayout == null) {
                break missingId;
            }

            id=ViewIds.secondaryButton;
            MaterialButton secondaryButton=ViewBindings.findChildViewById(rootView,id);
            if (secondaryButton == null) {
                break missingId;
            }

            id=ViewIds.overlayView;
            View overlayView=ViewBindings.findChildViewById(rootView,id);
            if (overlayView == null) {
                break missingId;
            }

            id=ViewIds.dateText;
            TextView dateText=ViewBindings.findChildViewById(rootView,id);
            if (dateText == null) {
                break missingId;
            }

            id=ViewIds.iconImage;
            ImageView iconImage=ViewBindings.findChildViewById(rootView,id);
            if (iconImage == null) {
                break missingId;
            }

            id=ViewIds.priceText;
            TextView priceText=ViewBindings.findChildViewById(rootView,id);
            if (priceText == null) {
                break missingId;
            }

            id=ViewIds.totalText;
            TextView totalText=ViewBindings.findChildViewById(rootView,id);
            if (totalText == null) {
                break missingId;
            }

            id=ViewIds.arrowImage;
            ImageView arrowImage=ViewBindings.findChildViewById(rootView,id);
            if (arrowImage == null) {
                break missingId;
            }

            id=ViewIds.descriptionText;
            TextView descriptionText=ViewBindings.findChildViewById(rootView,id);
            if (descriptionText == null) {
                break missingId;
            }

            // The local is called detailScroll but uses the common ViewIds.scrollView id, so a
            // rename in the layout has to keep that id.
            id=ViewIds.scrollView;
            NestedScrollView detailScroll=ViewBindings.findChildViewById(rootView,id);
            if (detailScroll == null) {
                break missingId;
            }

            id=ViewIds.footerText;
            TextView footerText=ViewBindings.findChildViewById(rootView,id);
            if (footerText == null) {
                break missingId;
            }

            id=ViewIds.toolbar;
            View headerToolbarView=ViewBindings.findChildViewById(rootView,id);
            if (headerToolbarView == null) {
                break missingId;
            }
            // MaterialToolbarBinding.bind casts the view to MaterialToolbar, so an include whose
            // root is another kind of view throws here.
            MaterialToolbarBinding binding_headerToolbar=MaterialToolbarBinding.bind(headerToolbarView);

            // The root is cast only after all 21 children are found, so a missing child is
            // reported before any mismatch in the root's type.
            return new ConfirmBookingBinding((ConstraintLayout) rootView,primaryButton,logoImage,subtitleText
                    ,binding_dateSelector,binding_priceInclude,contentLayout,divider
                    ,bottomBar,separator,footerLayout,secondaryButton,overlayView,dateText
                    ,iconImage,priceText,totalText,arrowImage,descriptionText,detailScroll
                    ,footerText,binding_headerToolbar);
        }
        // Reached only through a break, with id naming the child that is absent; getResourceName
        // gives its package:type/entry name.
        String missingId=rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
