/*
 * Binds a ConstraintLayout that holds a divider, a DetailItem and a RecyclerView. bind casts the
 * root first and then looks up the three children in that order, throwing a NullPointerException
 * that names the first id not found.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res2.ViewIds;
import se.belberex.bookingdetails.DetailItem;

public final class DetailListBinding {
    private final ConstraintLayout rootView;

    /**
     * The same object as rootView: bind passes the cast root for both.
     */
    public final ConstraintLayout container;

    public final DetailItem detailItem;

    public final View divider;

    public final RecyclerView recyclerView;

    private DetailListBinding(ConstraintLayout rootView, ConstraintLayout container, View divider,
            DetailItem detailItem, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.container = container;
        this.divider = divider;
        this.detailItem = detailItem;
        this.recyclerView = recyclerView;
    }

    public static DetailListBinding bind(View rootView) {
        int id;
        // Unlike the sibling bindings, the cast happens before any lookup, so a root of the wrong
        // type fails with ClassCastException even when all children are present.
        ConstraintLayout container = (ConstraintLayout) rootView;
        id = ViewIds.routeDivider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider != null) {
            id = ViewIds.routeDetailItem;
            DetailItem detailItem = ViewBindings.findChildViewById(rootView, id);
            if (detailItem != null) {
                id = ViewIds.routeRecyclerView;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    // The cast root is passed twice, once as the private root and once as the
                    // public container field.
                    return new DetailListBinding(container,
                            container,
                            divider,
                            detailItem,
                            recyclerView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
