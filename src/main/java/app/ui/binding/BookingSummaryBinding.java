/*
 * Binds a summary layout whose ConstraintLayout root holds a header text, a Group, two
 * LinearLayout rows, a divider and five numbered texts. The one-argument inflate passes a null
 * parent and no attach. The three-argument inflate inflates the layout resource, and both
 * overloads end in bind. bind resolves nine child IDs one after another, stops at the first
 * missing one with a NullPointerException carrying its resource name, and stores the root under
 * two fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.res2.LayoutIds;
import app.res2.ViewIds;
import androidx.viewbinding.ViewBindings;

/**
 * Binding für ein Layout mit Gruppe, zwei Zeilen und Texten.
 */
public final class BookingSummaryBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound from the summaryHeader ID.
     */
    @NonNull
    public final TextView labelWaitFee;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * A ConstraintLayout Group: ConstraintLayout applies the Group's visibility to every view it
     * references, so toggling it changes several children at once.
     */
    @NonNull
    public final Group detailsGroup;

    /**
     * Bound from the summaryFirstRow ID; priceDiscountItems below comes from summarySecondRow.
     */
    @NonNull
    public final LinearLayout priceItems;

    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout priceDiscountItems;

    /**
     * The five texts are bound from summaryFirstText through summaryFifthText, in that order.
     */
    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    @NonNull
    public final TextView fifthText;

    private BookingSummaryBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView labelWaitFee,
            @NonNull ConstraintLayout contentLayout,
            @NonNull Group detailsGroup,
            @NonNull LinearLayout priceItems,
            @NonNull View divider,
            @NonNull LinearLayout priceDiscountItems,
            @NonNull TextView firstText,
            @NonNull TextView secondText,
            @NonNull TextView thirdText,
            @NonNull TextView fourthText,
            @NonNull TextView fifthText
    ) {
        this.rootView = rootView;
        this.labelWaitFee = labelWaitFee;
        this.contentLayout = contentLayout;
        this.detailsGroup = detailsGroup;
        this.priceItems = priceItems;
        this.divider = divider;
        this.priceDiscountItems = priceDiscountItems;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }

    /**
     * Returns the same object as contentLayout.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookingSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params derived from a parent and
        // is not attached; the caller must add it to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookingSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, and the flag only decides whether addView runs next.
        // A true flag with a null parent throws NullPointerException at that call.
        View root = inflater.inflate(LayoutIds.bookingSummary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookingSummaryBinding bind(@NonNull View view) {
        int id = ViewIds.summaryHeader;
        // With nine lookups in a fixed order, a layout that lacks both summaryGroup and
        // summaryDivider reports only summaryGroup, because it is checked second.
        TextView labelWaitFee = (TextView) ViewBindings.findChildViewById(view, id);
        if (labelWaitFee == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // The cast comes after the header lookup, so a missing header is reported ahead of a wrong
        // root type; a root that is not a ConstraintLayout throws ClassCastException here.
        ConstraintLayout contentLayout = (ConstraintLayout) view;
        id = ViewIds.summaryGroup;
        Group detailsGroup = (Group) ViewBindings.findChildViewById(view, id);
        if (detailsGroup == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = ViewIds.summaryFirstRow;
        LinearLayout priceItems = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (priceItems == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = ViewIds.summaryDivider;
        // No cast on the divider, so any view class with this ID is accepted.
        View divider = ViewBindings.findChildViewById(view, id);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = ViewIds.summarySecondRow;
        LinearLayout priceDiscountItems = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (priceDiscountItems == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = ViewIds.summaryFirstText;
        TextView firstText = (TextView) ViewBindings.findChildViewById(view, id);
        if (firstText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = ViewIds.summarySecondText;
        TextView secondText = (TextView) ViewBindings.findChildViewById(view, id);
        if (secondText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = ViewIds.summaryThirdText;
        TextView thirdText = (TextView) ViewBindings.findChildViewById(view, id);
        if (thirdText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = ViewIds.summaryFourthText;
        TextView fourthText = (TextView) ViewBindings.findChildViewById(view, id);
        if (fourthText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = ViewIds.summaryFifthText;
        TextView fifthText = (TextView) ViewBindings.findChildViewById(view, id);
        if (fifthText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // contentLayout is passed for both rootView and contentLayout, so the two fields always
        // hold the same view.
        return new BookingSummaryBinding(
                contentLayout,
                labelWaitFee,
                contentLayout,
                detailsGroup,
                priceItems,
                divider,
                priceDiscountItems,
                firstText,
                secondText,
                thirdText,
                fourthText,
                fifthText
        );
    }
}
