/*
 * Holds typed references to the views of the card_detail layout, so callers do not repeat id
 * lookups. The constructor is private and only bind calls it, so every instance comes from bind,
 * either directly or through inflate. inflate builds the view tree without attaching it, adds it
 * to the parent only when asked, and then hands the root to bind. bind looks up six child views in
 * a fixed order and either returns a binding holding all of them or throws naming the first id it
 * could not find.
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
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;
import app.res2.LayoutIds;
import app.res2.ViewIds;

public final class CardDetailBinding {
    /**
     * Root of the inflated layout. bind casts the given view to ConstraintLayout without checking,
     * so a root of any other type fails with ClassCastException once all six lookups succeed.
     */
    private final ConstraintLayout rootView;

    /**
     * Bound from the view with id caption, not from an id named after this field.
     */
    @NonNull
    public final TextView footerText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final NestedScrollView scrollContainer;

    @NonNull
    public final MaterialButton secondaryButton;

    /**
     * Bound from the view with id subtitle.
     */
    @NonNull
    public final TextView titleText;

    private CardDetailBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull TextView footerText,
        @NonNull ImageView iconImage,
        @NonNull MaterialButton primaryButton,
        @NonNull NestedScrollView scrollContainer,
        @NonNull MaterialButton secondaryButton,
        @NonNull TextView titleText
    ) {
        this.rootView = rootView;
        this.footerText = footerText;
        this.iconImage = iconImage;
        this.primaryButton = primaryButton;
        this.scrollContainer = scrollContainer;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardDetailBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Passing parent together with false lets the inflater build the root's layout params from
        // parent without attaching it. Attaching is done on the next line only when attachToParent
        // is true, and then parent must be non-null because addView is called on it directly.
        View root = inflater.inflate(LayoutIds.card_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardDetailBinding bind(@NonNull View rootView) {
        // Each lookup breaks out of the block with the id of the first missing view.
        int id;
        // id keeps the value of the lookup that failed, so after a break it names the missing
        // view. For example, if caption is found but iconImage is not, the second check breaks
        // with id still set to iconImage, and no later lookup runs.
        missingId: {
            id = ViewIds.caption;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = ViewIds.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ViewIds.primaryButton;
            MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = ViewIds.scrollContainer;
            NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
            if (scrollContainer == null) {
                break missingId;
            }

            id = ViewIds.secondaryButton;
            MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = ViewIds.subtitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order. Both buttons are
            // MaterialButton, so swapping them still compiles but exposes each view under the
            // other's field.
            return new CardDetailBinding((ConstraintLayout) rootView, footerText, iconImage, primaryButton, scrollContainer, secondaryButton, titleText);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, which makes
        // the exception message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
