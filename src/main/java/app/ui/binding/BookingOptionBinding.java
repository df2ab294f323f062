/*
 * Looks up the views of a selectable booking option card by id and keeps them as typed public
 * fields. bind checks the ids one after another, from the options layout through the status text,
 * and keeps the id of the current lookup in a local so the first missing view can be named in a
 * NullPointerException. Only when every lookup succeeds is the root cast to ConstraintLayout and
 * passed with the found views to the private constructor. getRoot then returns that root for the
 * caller to attach or show.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res2.ViewIds;
import se.belberex.ui.PriceView;

public final class BookingOptionBinding {
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout found beneath the root by the option card id; it is a separate view from
     * rootView.
     */
    public final ConstraintLayout cardLayout;

    public final TextView descriptionText;

    public final CheckBox selectCheckBox;

    public final TextView labelText;

    public final ImageView arrowIcon;

    public final TextView statusText;

    public final TextView minorText;

    public final TextView nameText;

    public final LinearLayout optionsLayout;

    /**
     * A PriceView, one of this program's own view classes; the lookup casts the found view to it,
     * so a view of another class under this id fails with ClassCastException.
     */
    public final PriceView priceView;

    public final ImageView thumbnailView;

    /**
     * Called only from bind once all lookups are non-null; the arguments follow the lookup order,
     * so reordering parameters here must be mirrored in the call below.
     */
    private BookingOptionBinding(ConstraintLayout rootView, LinearLayout optionsLayout,
            TextView labelText, ConstraintLayout cardLayout, ImageView thumbnailView,
            TextView nameText, TextView descriptionText, PriceView priceView, ImageView arrowIcon,
            CheckBox selectCheckBox, TextView minorText, TextView statusText) {
        this.rootView = rootView;
        this.cardLayout = cardLayout;
        this.descriptionText = descriptionText;
        this.selectCheckBox = selectCheckBox;
        this.labelText = labelText;
        this.arrowIcon = arrowIcon;
        this.statusText = statusText;
        this.minorText = minorText;
        this.nameText = nameText;
        this.optionsLayout = optionsLayout;
        this.priceView = priceView;
        this.thumbnailView = thumbnailView;
    }

    /**
     * Each id is assigned just before its lookup, so on the first null the nesting unwinds to the
     * throw with id still holding the id that was missing; later ids are never searched.
     */
    public static BookingOptionBinding bind(View rootView) {
        int id;
        id = ViewIds.optionsLayout;
        LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
        if (optionsLayout != null) {
            id = ViewIds.optionLabel;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText != null) {
                id = ViewIds.optionCard;
                ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
                if (cardLayout != null) {
                    id = ViewIds.optionThumbnail;
                    ImageView thumbnailView = ViewBindings.findChildViewById(rootView, id);
                    if (thumbnailView != null) {
                        id = ViewIds.optionName;
                        TextView nameText = ViewBindings.findChildViewById(rootView, id);
                        if (nameText != null) {
                            id = ViewIds.optionDescription;
                            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
                            if (descriptionText != null) {
                                id = ViewIds.optionPrice;
                                PriceView priceView = ViewBindings.findChildViewById(rootView, id);
                                if (priceView != null) {
                                    id = ViewIds.optionArrow;
                                    ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
                                    if (arrowIcon != null) {
                                        id = ViewIds.optionCheckBox;
                                        // The checkbox is found like any other view; this binding
                                        // does not set its state or attach listeners.
                                        CheckBox selectCheckBox = ViewBindings.findChildViewById(rootView, id);
                                        if (selectCheckBox != null) {
                                            id = ViewIds.optionMinorText;
                                            TextView minorText = ViewBindings.findChildViewById(rootView, id);
                                            if (minorText != null) {
                                                id = ViewIds.optionStatus;
                                                TextView statusText = ViewBindings.findChildViewById(rootView, id);
                                                if (statusText != null) {
                                                    // Reached only when all lookups are non-null; the
                                                    // cast of the root runs last, so it is checked only
                                                    // after every child was found.
                                                    return new BookingOptionBinding((ConstraintLayout) rootView,
                                                            optionsLayout,
                                                            labelText,
                                                            cardLayout,
                                                            thumbnailView,
                                                            nameText,
                                                            descriptionText,
                                                            priceView,
                                                            arrowIcon,
                                                            selectCheckBox,
                                                            minorText,
                                                            statusText);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if optionPrice is absent, the lookups before it succeed, id is
        // ViewIds.optionPrice here, and the exception message ends with that resource's full name.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Returns the root given to bind, already cast to ConstraintLayout.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
