/*
 * Holds typed references to one card layout: a title, two icons, a subtitle, two action texts and
 * the root. inflate creates the view tree and hands it to bind, which looks up each required child
 * by ID and throws a NullPointerException naming the first ID that is absent. bind can also be
 * called directly on a view inflated elsewhere, provided its root is a ConstraintLayout containing
 * all six IDs.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res2.LayoutIds;
import app.res2.ViewIds;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding für eine Karte mit zwei Icons und Texten.
 */
public final class ActionCardBinding {

    /**
     * Same object as actionLayout, because bind passes the cast root view for both constructor
     * parameters.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView icon;

    /**
     * Bound from the cardImage ID and passed to the constructor as endIcon.
     */
    @NonNull
    public final ImageView info;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final ConstraintLayout actionLayout;

    /**
     * label and extra come from the shared primaryText and secondaryText IDs.
     */
    @NonNull
    public final TextView label;

    @NonNull
    public final TextView extra;

    /**
     * Parameter names differ from the fields they fill: startIcon goes to icon, endIcon to info,
     * actionText to label and footerText to extra.
     */
    private ActionCardBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView titleText,
            @NonNull ImageView startIcon,
            @NonNull ImageView endIcon,
            @NonNull TextView subtitleText,
            @NonNull ConstraintLayout actionLayout,
            @NonNull TextView actionText,
            @NonNull TextView footerText
    ) {
        this.rootView = rootView;
        this.title = titleText;
        this.icon = startIcon;
        this.info = endIcon;
        this.subtitle = subtitleText;
        this.actionLayout = actionLayout;
        this.label = actionText;
        this.extra = footerText;
    }

    @NonNull
    public static ActionCardBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // With attachToRoot false, parent only supplies layout params, so the addView below is the
        // only attach step; if attachToParent is true, parent must not be null or addView throws.
        View root = inflater.inflate(LayoutIds.actionCard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActionCardBinding bind(@NonNull View view) {
        // Lookups run in a fixed order and stop at the first missing ID, so if both leadingIcon
        // and cardImage were absent, only leadingIcon would appear in the message.
        int id = ViewIds.actionTitle;
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = ViewIds.leadingIcon;
        ImageView startIcon = (ImageView) ViewBindings.findChildViewById(view, id);
        if (startIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = ViewIds.cardImage;
        ImageView endIcon = (ImageView) ViewBindings.findChildViewById(view, id);
        if (endIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = ViewIds.actionSubtitle;
        TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // The root itself becomes actionLayout; this cast throws ClassCastException if the root is
        // not a ConstraintLayout, before the remaining two lookups run.
        ConstraintLayout actionLayout = (ConstraintLayout) view;
        id = ViewIds.primaryText;
        TextView actionText = (TextView) ViewBindings.findChildViewById(view, id);
        if (actionText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = ViewIds.secondaryText;
        TextView footerText = (TextView) ViewBindings.findChildViewById(view, id);
        if (footerText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        return new ActionCardBinding(
                actionLayout,
                titleText,
                startIcon,
                endIcon,
                subtitleText,
                actionLayout,
                actionText,
                footerText
        );
    }
}
