/*
 * Holds typed references to a booking details layout: a BookingInformationView, a FrameLayout
 * container, date and total texts, a divider and the root. inflate builds the tree from the layout
 * resource and delegates to bind, which resolves five child IDs in order and throws a
 * NullPointerException naming the first one not found. The root must be a ConstraintLayout,
 * because it is cast and kept both as rootView and as footerLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res2.LayoutIds;
import app.res2.ViewIds;
import se.belberex.ui.BookingInformationView;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding mit BookingInformationView, FrameLayout und Texten.
 */
public final class BookingDetailsBinding3 {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BookingInformationView bookingInfo;

    @NonNull
    public final FrameLayout mapContainer;

    @NonNull
    public final TextView dateText;

    /**
     * Typed as plain View, so the divider ID may sit on any view class without a cast failure.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final TextView totalText;

    private BookingDetailsBinding3(
            @NonNull ConstraintLayout rootView,
            @NonNull BookingInformationView bookingInfo,
            @NonNull FrameLayout mapContainer,
            @NonNull TextView dateText,
            @NonNull View divider,
            @NonNull ConstraintLayout footerLayout,
            @NonNull TextView totalText
    ) {
        this.rootView = rootView;
        this.bookingInfo = bookingInfo;
        this.mapContainer = mapContainer;
        this.dateText = dateText;
        this.divider = divider;
        this.footerLayout = footerLayout;
        this.totalText = totalText;
    }

    /**
     * Returns the same instance as footerLayout.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookingDetailsBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching happens in the next step, which
        // requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(LayoutIds.bookingDetails, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookingDetailsBinding3 bind(@NonNull View view) {
        int id = ViewIds.bookingInformation;
        // The cast runs on the view that was found, so a view of another class under this ID fails
        // with ClassCastException rather than the NullPointerException below.
        BookingInformationView information = (BookingInformationView) ViewBindings.findChildViewById(view, id);
        if (information == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = ViewIds.bookingContainer;
        FrameLayout mapContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (mapContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = ViewIds.bookingDate;
        TextView dateText = (TextView) ViewBindings.findChildViewById(view, id);
        if (dateText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = ViewIds.bookingDivider;
        View divider = ViewBindings.findChildViewById(view, id);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // The cast comes after the first four lookups, so a missing child is reported before a
        // wrong root type.
        ConstraintLayout footerLayout = (ConstraintLayout) view;
        id = ViewIds.bookingTotal;
        TextView totalText = (TextView) ViewBindings.findChildViewById(view, id);
        if (totalText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // footerLayout fills both the rootView and footerLayout parameters, so the two fields
        // always hold the same view.
        return new BookingDetailsBinding3(footerLayout, information, mapContainer, dateText, divider, footerLayout, totalText);
    }
}
