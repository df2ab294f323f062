/*
 * Binds a vehicle detail block made of two DetailItem views, a divider, a label and value text
 * pair, a ConstraintLayout Group and a footer divider. bind looks these up by id in that order and
 * throws a NullPointerException naming the first one not found. When all are found, it casts the
 * root to ConstraintLayout and passes everything to the private constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import app.res2.ViewIds;
import se.belberex.bookingdetails.DetailItem;

public final class VehicleDetailBinding {
    private final ConstraintLayout rootView;

    public final View dividerView;

    /**
     * A ConstraintLayout Group, found by id like the other views; it is a helper kept in the
     * layout's view tree, which is why the lookup can find it.
     */
    public final Group detailGroup;

    public final View footerDivider;

    /**
     * DetailItem is one of this program's own view classes, used here for both the outbound and
     * the return item.
     */
    public final DetailItem outboundItem;

    public final DetailItem returnItem;

    public final TextView labelText;

    public final TextView valueText;

    /**
     * Called only from bind, once all seven lookups are non-null, so none of these fields is null
     * in a built instance.
     */
    private VehicleDetailBinding(ConstraintLayout rootView, DetailItem outboundItem,
            DetailItem returnItem, View dividerView, TextView labelText, TextView valueText,
            Group detailGroup, View footerDivider) {
        this.rootView = rootView;
        this.outboundItem = outboundItem;
        this.returnItem = returnItem;
        this.dividerView = dividerView;
        this.labelText = labelText;
        this.valueText = valueText;
        this.detailGroup = detailGroup;
        this.footerDivider = footerDivider;
    }

    /**
     * id is set before each lookup, so when a lookup returns null the code falls through to the
     * throw with the missing view's id still held.
     */
    public static VehicleDetailBinding bind(View rootView) {
        int id;
        id = ViewIds.vehicleOutboundItem;
        DetailItem outboundItem = ViewBindings.findChildViewById(rootView, id);
        if (outboundItem != null) {
            id = ViewIds.vehicleReturnItem;
            DetailItem returnItem = ViewBindings.findChildViewById(rootView, id);
            if (returnItem != null) {
                id = ViewIds.vehicleDivider;
                View dividerView = ViewBindings.findChildViewById(rootView, id);
                if (dividerView != null) {
                    id = ViewIds.vehicleLabel;
                    TextView labelText = ViewBindings.findChildViewById(rootView, id);
                    if (labelText != null) {
                        id = ViewIds.vehicleValue;
                        TextView valueText = ViewBindings.findChildViewById(rootView, id);
                        if (valueText != null) {
                            id = ViewIds.vehicleDetailGroup;
                            Group detailGroup = ViewBindings.findChildViewById(rootView, id);
                            if (detailGroup != null) {
                                id = ViewIds.vehicleFooterDivider;
                                View footerDivider = ViewBindings.findChildViewById(rootView, id);
                                if (footerDivider != null) {
                                    // The root is cast last, so a ClassCastException on the root
                                    // happens only when every child was found.
                                    return new VehicleDetailBinding((ConstraintLayout) rootView,
                                            outboundItem,
                                            returnItem,
                                            dividerView,
                                            labelText,
                                            valueText,
                                            detailGroup,
                                            footerDivider);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if only the Group is missing, the five views before it are found, id equals
        // ViewIds.vehicleDetailGroup, and that resource name ends the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
