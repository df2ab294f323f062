/*
 * Binds a price row made of three icons, a title, a subtitle and a PriceView. bind looks the views
 * up in a fixed order and throws a NullPointerException naming the first id not found. When all
 * are found, it casts the root to ConstraintLayout and keeps it for getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res2.ViewIds;
import se.belberex.ui.PriceView;

public final class PriceItemBinding {
    private final ConstraintLayout rootView;

    public final ImageView endIcon;

    public final ImageView iconView;

    public final PriceView priceView;

    public final ImageView startIcon;

    public final TextView subtitleText;

    public final TextView titleText;

    private PriceItemBinding(ConstraintLayout rootView, ImageView iconView, TextView titleText,
            TextView subtitleText, ImageView startIcon, ImageView endIcon, PriceView priceView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.priceView = priceView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PriceItemBinding bind(View rootView) {
        int id;
        // id is updated before each lookup so that, after a null, control falls to the throw below
        // with that id still set.
        id = ViewIds.priceItemIcon;
        ImageView iconView = ViewBindings.findChildViewById(rootView, id);
        if (iconView != null) {
            id = ViewIds.priceItemTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                // The subtitle is found by the secondaryItem id, which ItemHeaderBinding uses for
                // an ImageView; here the view must be a TextView, or the lookup fails with
                // ClassCastException.
                id = ViewIds.secondaryItem;
                TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                if (subtitleText != null) {
                    id = ViewIds.priceItemStartIcon;
                    ImageView startIcon = ViewBindings.findChildViewById(rootView, id);
                    if (startIcon != null) {
                        id = ViewIds.priceItemEndIcon;
                        ImageView endIcon = ViewBindings.findChildViewById(rootView, id);
                        if (endIcon != null) {
                            id = ViewIds.priceItemPrice;
                            // PriceView is one of this program's own view classes; it is found and
                            // typed here like the built-in views.
                            PriceView priceView = ViewBindings.findChildViewById(rootView, id);
                            if (priceView != null) {
                                // Reached only when all six lookups are non-null; the cast of the
                                // root is the last check.
                                return new PriceItemBinding((ConstraintLayout) rootView,
                                        iconView,
                                        titleText,
                                        subtitleText,
                                        startIcon,
                                        endIcon,
                                        priceView);
                            }
                        }
                    }
                }
            }
        }
        // Example: if priceItemEndIcon is missing, id holds that id here and its full resource
        // name ends the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
