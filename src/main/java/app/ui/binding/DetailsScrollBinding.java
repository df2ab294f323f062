/*
 * Binds a scrolling details layout whose ScrollView root holds sixteen child views: twelve texts,
 * two Groups, a divider and an icon. The one-argument inflate passes a null parent, and the
 * three-argument one inflates the layout resource and optionally attaches it; both then call bind.
 * bind walks the sixteen IDs in a fixed order, throws a NullPointerException with the resource
 * name of the first one it cannot find, and casts the root only when building the result. No child
 * field aliases the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import app.res2.LayoutIds;
import app.res2.ViewIds;
import androidx.viewbinding.ViewBindings;

/**
 * Binding für ein ScrollView-Layout.
 */
public final class DetailsScrollBinding {

    /**
     * Only reachable through getRoot; no other field points at this view.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView titleText;

    /**
     * Both Groups are ConstraintLayout helpers. ConstraintLayout applies a Group's visibility to
     * every view the Group references, which only works when the Group has a ConstraintLayout
     * parent, so these sit in a layout nested below the ScrollView root.
     */
    @NonNull
    public final Group detailsGroup;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final Group extraGroup;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView statusText;

    /**
     * Kept as plain View; the ID is found without a cast, so any view class works.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final TextView totalText;

    /**
     * Bound from the shared secondaryText ID rather than an ID from the details set.
     */
    @NonNull
    public final TextView taxText;

    @NonNull
    public final TextView feeText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView footerText;

    private DetailsScrollBinding(
            @NonNull ScrollView rootView,
            @NonNull TextView titleText,
            @NonNull Group detailsGroup,
            @NonNull TextView labelText,
            @NonNull TextView valueText,
            @NonNull Group extraGroup,
            @NonNull TextView amountText,
            @NonNull TextView dateText,
            @NonNull TextView statusText,
            @NonNull View divider,
            @NonNull ImageView iconImage,
            @NonNull TextView noteText,
            @NonNull TextView totalText,
            @NonNull TextView taxText,
            @NonNull TextView feeText,
            @NonNull TextView priceText,
            @NonNull TextView footerText
    ) {
        this.rootView = rootView;
        // Stores arguments in parameter order; bind, the only caller, has null-checked each of
        // them.
        this.titleText = titleText;
        this.detailsGroup = detailsGroup;
        this.labelText = labelText;
        this.valueText = valueText;
        this.extraGroup = extraGroup;
        this.amountText = amountText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.divider = divider;
        this.iconImage = iconImage;
        this.noteText = noteText;
        this.totalText = totalText;
        this.taxText = taxText;
        this.feeText = feeText;
        this.priceText = priceText;
        this.footerText = footerText;
    }

    @NonNull
    public ScrollView getRoot() {
        // Returns the ScrollView itself, which is the view inflate created or bind was given.
        return rootView;
    }

    @NonNull
    public static DetailsScrollBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater does not create layout params from the root's layout
        // attributes, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailsScrollBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot stays false, so attaching happens only through the explicit addView. parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(LayoutIds.detailsScroll, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailsScrollBinding bind(@NonNull View view) {
        // The order of checks decides which ID the error reports. If detailsTitle is present but
        // both detailsLabel and detailsFee are missing, the exception names detailsLabel, the
        // third lookup, and detailsFee is never tried.
        int id = ViewIds.detailsTitle;
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = ViewIds.detailsGroup;
        Group detailsGroup = (Group) ViewBindings.findChildViewById(view, id);
        if (detailsGroup == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = ViewIds.detailsLabel;
        TextView labelText = (TextView) ViewBindings.findChildViewById(view, id);
        if (labelText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = ViewIds.detailsValue;
        TextView valueText = (TextView) ViewBindings.findChildViewById(view, id);
        if (valueText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = ViewIds.detailsExtraGroup;
        Group extraGroup = (Group) ViewBindings.findChildViewById(view, id);
        if (extraGroup == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = ViewIds.detailsAmount;
        TextView amountText = (TextView) ViewBindings.findChildViewById(view, id);
        if (amountText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = ViewIds.detailsDate;
        TextView dateText = (TextView) ViewBindings.findChildViewById(view, id);
        if (dateText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = ViewIds.detailsStatus;
        TextView statusText = (TextView) ViewBindings.findChildViewById(view, id);
        if (statusText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = ViewIds.detailsDivider;
        View divider = ViewBindings.findChildViewById(view, id);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = ViewIds.detailsIcon;
        // Cast to ImageView; a view of another class under this ID fails with ClassCastException
        // rather than the missing-view exception.
        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, id);
        if (iconImage == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = ViewIds.detailsNote;
        TextView noteText = (TextView) ViewBindings.findChildViewById(view, id);
        if (noteText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = ViewIds.detailsTotal;
        TextView totalText = (TextView) ViewBindings.findChildViewById(view, id);
        if (totalText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = ViewIds.secondaryText;
        TextView taxText = (TextView) ViewBindings.findChildViewById(view, id);
        if (taxText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = ViewIds.detailsFee;
        TextView feeText = (TextView) ViewBindings.findChildViewById(view, id);
        if (feeText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = ViewIds.detailsPrice;
        TextView priceText = (TextView) ViewBindings.findChildViewById(view, id);
        if (priceText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = ViewIds.detailsFooter;
        TextView footerText = (TextView) ViewBindings.findChildViewById(view, id);
        if (footerText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // The root is cast here, after all sixteen lookups have succeeded, so a missing child is
        // reported even when the root is the wrong ViewGroup type.
        return new DetailsScrollBinding(
                (ScrollView) view,
                titleText,
                detailsGroup,
                labelText,
                valueText,
                extraGroup,
                amountText,
                dateText,
                statusText,
                divider,
                iconImage,
                noteText,
                totalText,
                taxText,
                feeText,
                priceText,
                footerText
        );
    }
}
