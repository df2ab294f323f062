/*
 * Wraps the detail_page layout in one object that holds eleven plain views and two included
 * sub-layouts. The included sub-layouts are found by their include ids, and their roots are handed
 * to IncludedInfoBinding.bind and IncludedFooterBinding.bind, so each include is exposed as its
 * own nested binding rather than as flat fields. inflate creates the tree and passes its root to
 * bind. bind runs its lookups in a fixed order that matches neither the field order nor the
 * constructor's parameter order, and the first lookup that fails ends binding with an exception
 * naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;
import app.res2.LayoutIds;
import app.res2.ViewIds;

public final class DetailPageBinding {
    /**
     * Root of the layout. bind casts it to ConstraintLayout without checking, so this binding fits
     * only layouts with that root type.
     */
    private final ConstraintLayout rootView;

    /**
     * Nested binding built from the root of the include with id footerInclude. It is the last view
     * bind resolves.
     */
    @NonNull
    public final IncludedFooterBinding includedFooter;

    /**
     * Nested binding built from the root of the include with id infoInclude.
     */
    @NonNull
    public final IncludedInfoBinding includedInfo;

    @NonNull
    public final View dividerView;

    /**
     * Bound from id caption.
     */
    @NonNull
    public final TextView captionText;

    @NonNull
    public final TextView labelFour;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final TextView labelTwo;

    /**
     * Bound from id subheadline. titleText comes from headline.
     */
    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueOne;

    /**
     * Bound from id subtitle, not from an id named after this field.
     */
    @NonNull
    public final TextView valueTwo;

    @NonNull
    public final NestedScrollView scrollContainer;

    /**
     * Parameters come in lookup order rather than field order. Ten of them share the TextView
     * type, so an argument swapped in the call from bind still compiles but binds the wrong view
     * to a field.
     */
    private DetailPageBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView captionText,
            @NonNull View dividerView,
            @NonNull IncludedInfoBinding includedInfo,
            @NonNull TextView labelOne,
            @NonNull TextView labelTwo, @NonNull TextView labelThree, @NonNull TextView labelFour,
            @NonNull NestedScrollView scrollContainer,
            @NonNull TextView valueOne,
            @NonNull TextView valueTwo,
            @NonNull IncludedFooterBinding includedFooter) {
        this.rootView = rootView;
        this.includedFooter = includedFooter;
        this.includedInfo = includedInfo;
        this.dividerView = dividerView;
        this.captionText = captionText;
        this.labelFour = labelFour;
        this.labelOne = labelOne;
        this.labelThree = labelThree;
        this.labelTwo = labelTwo;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.scrollContainer = scrollContainer;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is used here only so the inflater can build the root's layout params. Attaching
        // happens below when requested, and then parent must be non-null, because addView is
        // called on it directly.
        View root = inflater.inflate(LayoutIds.detail_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind the provided views inside the layout resource.
     *
     * @param rootView The root view of the layout, containing all the views to bind. Must not be null.
     * @return DetailPageBinding containing references to the bound views.
     * @throws NullPointerException if any required view is missing from the layout, with the missing view's ID included in the exception message.
     */
    @NonNull
    public static DetailPageBinding bind(@NonNull View rootView) {
        // Each lookup breaks out of the block with the id of the first missing view.
        int id;
        // id always holds the lookup tried last. When control leaves the block by break, that is
        // the lookup that failed. For example, if headline and subheadline are found but caption
        // is not, the message names caption, and the divider, includes, labels and values are
        // never looked up.
        missingId: {
            id = ViewIds.headline;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.subheadline;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.caption;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = ViewIds.divider;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = ViewIds.infoInclude;
            // An include's id is carried by the root of the included layout, so the include is
            // found here as a plain View, and its children are resolved by the nested bind.
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            // Nothing here catches exceptions from the nested bind. If it throws, the exception
            // leaves this method directly instead of reaching the missing-view message below.
            IncludedInfoBinding includedInfo = IncludedInfoBinding.bind(view);

            id = ViewIds.labelOne;
            TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = ViewIds.labelTwo;
            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            id = ViewIds.labelThree;
            TextView labelThree = ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }

            id = ViewIds.labelFour;
            TextView labelFour = ViewBindings.findChildViewById(rootView, id);
            if (labelFour == null) {
                break missingId;
            }

            id = ViewIds.scrollContainer;
            NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
            if (scrollContainer == null) {
                break missingId;
            }

            id = ViewIds.valueOne;
            TextView valueOne = ViewBindings.findChildViewById(rootView, id);
            if (valueOne == null) {
                break missingId;
            }

            id = ViewIds.subtitle;
            // valueTwo is bound from the same id name, subtitle, that other bindings use for their
            // own title or subtitle fields.
            TextView valueTwo = ViewBindings.findChildViewById(rootView, id);
            if (valueTwo == null) {
                break missingId;
            }

            id = ViewIds.footerInclude;
            View view_1 = ViewBindings.findChildViewById(rootView, id);
            if (view_1 == null) {
                break missingId;
            }
            // The footer include is resolved last, so it is bound only after every other view in
            // this layout was found.
            IncludedFooterBinding includedFooter = IncludedFooterBinding.bind(view_1);

            // Argument order must match the constructor's parameter list exactly, because most of
            // the arguments share the TextView type.
            return new DetailPageBinding(
                    (ConstraintLayout) rootView, titleText, subtitleText, captionText, dividerView,
                    includedInfo, labelOne,
                    labelTwo, labelThree, labelFour, scrollContainer,
                    valueOne, valueTwo, includedFooter);
        }
        // The id is turned into its package:type/entry name so that the message identifies the
        // missing view by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
