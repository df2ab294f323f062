/*
 * Binds a card layout whose ConstraintLayout root holds a Group, a title, two images and two
 * texts. inflate builds the card from the layout resource and passes it to bind. bind finds six
 * child IDs in order and throws a NullPointerException naming the first missing one. The root is
 * cast once and stored as both rootView and contentLayout.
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
import androidx.constraintlayout.widget.Group;

import app.res2.LayoutIds;
import app.res2.ViewIds;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding für eine Karte mit Gruppe, Bildern und Texten.
 */
public final class TripCardBinding {

    /**
     * Holds the same view as contentLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group; changing its visibility makes ConstraintLayout apply that
     * visibility to all views the Group references.
     */
    @NonNull
    public final Group contentGroup;

    @NonNull
    public final TextView titleText;

    /**
     * Bound from cardImage, the same ID ActionCardBinding reads for its info icon. Each lookup
     * stays within its binding's own view, so the reuse does not mix them.
     */
    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * timeText and priceText come from the shared primaryText and secondaryText IDs, not from
     * card-specific ones.
     */
    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final ImageView arrowImage;

    private TripCardBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Group contentGroup,
            @NonNull TextView titleText,
            @NonNull ImageView logoImage,
            @NonNull ConstraintLayout contentLayout,
            @NonNull TextView timeText,
            @NonNull TextView priceText,
            @NonNull ImageView arrowImage
    ) {
        this.rootView = rootView;
        this.contentGroup = contentGroup;
        this.titleText = titleText;
        this.logoImage = logoImage;
        this.contentLayout = contentLayout;
        this.timeText = timeText;
        this.priceText = priceText;
        this.arrowImage = arrowImage;
    }

    @NonNull
    public static TripCardBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated with attachToRoot false, so parent only supplies layout params. A true
        // attachToParent then calls addView on parent, which must not be null.
        View root = inflater.inflate(LayoutIds.tripCard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TripCardBinding bind(@NonNull View view) {
        int id = ViewIds.cardGroup;
        Group contentGroup = (Group) ViewBindings.findChildViewById(view, id);
        if (contentGroup == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = ViewIds.cardTitle;
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = ViewIds.cardImage;
        ImageView logoImage = (ImageView) ViewBindings.findChildViewById(view, id);
        if (logoImage == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // The cast sits between lookups. A missing cardGroup, cardTitle or cardImage is reported
        // before a wrong root type, while a missing primaryText or later ID is reported only after
        // the cast succeeds.
        ConstraintLayout contentLayout = (ConstraintLayout) view;
        id = ViewIds.primaryText;
        TextView timeText = (TextView) ViewBindings.findChildViewById(view, id);
        if (timeText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = ViewIds.secondaryText;
        TextView priceText = (TextView) ViewBindings.findChildViewById(view, id);
        if (priceText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = ViewIds.cardArrow;
        ImageView arrowImage = (ImageView) ViewBindings.findChildViewById(view, id);
        if (arrowImage == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // contentLayout fills both the rootView and contentLayout slots.
        return new TripCardBinding(
                contentLayout,
                contentGroup,
                titleText,
                logoImage,
                contentLayout,
                timeText,
                priceText,
                arrowImage
        );
    }
}
