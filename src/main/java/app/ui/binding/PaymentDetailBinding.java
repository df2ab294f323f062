/*
 * Binds a three-text payment row: bind finds the from, to and cost texts in that order, throws a
 * NullPointerException naming the first missing id, and otherwise casts the root to
 * ConstraintLayout and keeps it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res2.ViewIds;

public final class PaymentDetailBinding {
    private final ConstraintLayout rootView;

    public final TextView costText;

    public final TextView fromText;

    public final TextView toText;

    /**
     * The parameter order follows the lookups in bind; assignment order here does not matter,
     * since every field is final and set exactly once.
     */
    private PaymentDetailBinding(ConstraintLayout rootView, TextView fromText, TextView toText,
            TextView costText) {
        this.rootView = rootView;
        this.costText = costText;
        this.fromText = fromText;
        this.toText = toText;
    }

    /**
     * The root is cast only on the success path, so a missing child is reported before any wrong
     * root type would be.
     */
    public static PaymentDetailBinding bind(View rootView) {
        int id;
        id = ViewIds.paymentFrom;
        TextView fromText = ViewBindings.findChildViewById(rootView, id);
        if (fromText != null) {
            id = ViewIds.paymentTo;
            TextView toText = ViewBindings.findChildViewById(rootView, id);
            if (toText != null) {
                id = ViewIds.paymentCost;
                TextView costText = ViewBindings.findChildViewById(rootView, id);
                if (costText != null) {
                    return new PaymentDetailBinding((ConstraintLayout) rootView,
                            fromText,
                            toText,
                            costText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
