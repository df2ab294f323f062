/*
 * Binds a rating section with a title, three divider views, a rating label and value, a comment
 * text, and two CustomRatingBar views. bind checks the ids in that order under the root. It throws
 * a NullPointerException naming the first id whose lookup returns null. Only once all are found is
 * the root cast to ConstraintLayout and kept for getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res2.ViewIds;
import se.belberex.ui.CustomRatingBar;

public final class RatingSectionBinding {
    private final ConstraintLayout rootView;

    /**
     * Dividers are typed as plain View, so any view class under these ids passes the lookup.
     */
    public final View bottomDivider;

    public final TextView commentText;

    /**
     * CustomRatingBar is one of this program's own view classes; the lookup casts the found view
     * to it.
     */
    public final CustomRatingBar driverRating;

    public final TextView ratingLabel;

    public final View ratingDivider;

    public final CustomRatingBar serviceRating;

    public final TextView ratingValue;

    public final TextView titleText;

    public final View topDivider;

    /**
     * Parameters run in lookup order, title through driver rating; assignment order here does not
     * matter for final fields.
     */
    private RatingSectionBinding(ConstraintLayout rootView, TextView titleText, View topDivider,
            View bottomDivider, TextView ratingLabel, TextView ratingValue, View ratingDivider,
            TextView commentText, CustomRatingBar serviceRating, CustomRatingBar driverRating) {
        this.rootView = rootView;
        this.bottomDivider = bottomDivider;
        this.ratingLabel = ratingLabel;
        this.ratingValue = ratingValue;
        this.ratingDivider = ratingDivider;
        this.commentText = commentText;
        this.serviceRating = serviceRating;
        this.driverRating = driverRating;
        this.titleText = titleText;
        this.topDivider = topDivider;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each lookup searches beneath the given root; the id local always holds the id of the latest
     * lookup, which is what the throw reports.
     */
    public static RatingSectionBinding bind(View rootView) {
        int id;
        id = ViewIds.ratingTitle;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = ViewIds.ratingTopDivider;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider != null) {
                id = ViewIds.ratingBottomDivider;
                View bottomDivider = ViewBindings.findChildViewById(rootView, id);
                if (bottomDivider != null) {
                    id = ViewIds.ratingLabel;
                    TextView ratingLabel = ViewBindings.findChildViewById(rootView, id);
                    if (ratingLabel != null) {
                        id = ViewIds.ratingValue;
                        TextView ratingValue = ViewBindings.findChildViewById(rootView, id);
                        if (ratingValue != null) {
                            id = ViewIds.ratingDivider;
                            View ratingDivider = ViewBindings.findChildViewById(rootView, id);
                            if (ratingDivider != null) {
                                id = ViewIds.ratingComment;
                                TextView commentText = ViewBindings.findChildViewById(rootView, id);
                                if (commentText != null) {
                                    // The two rating bars are looked up last, so a missing rating
                                    // bar is reported only when all texts and dividers above were
                                    // found.
                                    id = ViewIds.serviceRating;
                                    CustomRatingBar serviceRating = ViewBindings.findChildViewById(rootView, id);
                                    if (serviceRating != null) {
                                        id = ViewIds.driverRating;
                                        CustomRatingBar driverRating = ViewBindings.findChildViewById(rootView, id);
                                        if (driverRating != null) {
                                            // Reached only when all nine lookups are non-null; a
                                            // root that is not a ConstraintLayout fails here with
                                            // ClassCastException.
                                            return new RatingSectionBinding((ConstraintLayout) rootView,
                                                    titleText,
                                                    topDivider,
                                                    bottomDivider,
                                                    ratingLabel,
                                                    ratingValue,
                                                    ratingDivider,
                                                    commentText,
                                                    serviceRating,
                                                    driverRating);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if ratingDivider is missing, title, both dividers, label and value were found,
        // and the message ends with the resource name of ViewIds.ratingDivider.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
