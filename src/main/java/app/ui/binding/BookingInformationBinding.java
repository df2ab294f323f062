/*
 * Wraps a FrameLayout root that holds one BookingInformationView: bind finds that view by id, or
 * throws a NullPointerException naming the id, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import app.res2.ViewIds;
import se.belberex.ui.BookingInformationView;

public final class BookingInformationBinding {
    private final FrameLayout rootView;

    public final BookingInformationView informationView;

    private BookingInformationBinding(FrameLayout rootView, BookingInformationView informationView) {
        this.rootView = rootView;
        this.informationView = informationView;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static BookingInformationBinding bind(View rootView) {
        int id;
        id = ViewIds.bookingInformation;
        BookingInformationView informationView = ViewBindings.findChildViewById(rootView, id);
        // A null result means no descendant of the root has this id; the message carries the id's
        // resource name so the broken layout can be found.
        if (informationView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        // The root is cast only after the child is found, so a root of the wrong type fails with
        // ClassCastException instead.
        return new BookingInformationBinding((FrameLayout) rootView, informationView);
    }
}
