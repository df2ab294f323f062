/*
 * Looks up the child views of a booking-details layout by resource id and holds them, with nested
 * sub-bindings, in public final fields. The static bind method is the only way to build an
 * instance. It checks one id after another, and for five of the child views it passes the found
 * view to another binding's bind method, so a caller gets widgets and sub-bindings together.
 * Lookups run in a fixed order and stop at the first id that is not found. That id then goes into
 * a single NullPointerException whose message names it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res2.ViewIds;

public final class BookingDetailsBinding2 {
    /**
     * The view passed to bind, stored after the cast to ConstraintLayout succeeds; every public
     * field holds a view found beneath it, or a binding built from one.
     */
    private final ConstraintLayout rootView;

    public final View separator;

    /**
     * Built by passing the view with id pickupDetail to BookingDetailsBinding.bind inside this
     * class's bind, before routeDetail is looked up.
     */
    public final BookingDetailsBinding pickupDetail;

    /**
     * Built by DetailListBinding.bind, so it reuses the found route view as its own root and holds
     * the route divider, detail item and list found beneath it.
     */
    public final DetailListBinding routeDetail;

    public final TextView bookingNumberText;

    public final TextView ctaText;

    public final TextView dateText;

    public final LinearLayout extrasLayout;

    public final TextView footerText;

    public final LinearLayout contentLayout;

    public final TextView noteText;

    public final TextView priceText;

    public final PaymentDetailBinding paymentDetail;

    public final RatingSectionBinding ratingSection;

    public final TextView titleText;

    public final TextView timeText;

    /**
     * Found beneath the root by its own id, so it is a different view from rootView even though
     * both are ConstraintLayouts.
     */
    public final ConstraintLayout mainLayout;

    public final TextView statusText;

    public final VehicleDetailBinding vehicleDetail;

    /**
     * Only bind calls this, and only after every lookup returned non-null, so no field of a built
     * instance is null; the parameters follow the lookup order in bind, not the order the fields
     * are declared in.
     */
    private BookingDetailsBinding2(ConstraintLayout rootView, TextView titleText, View separator,
            TextView bookingNumberText, TextView dateText, TextView timeText, TextView priceText,
            LinearLayout extrasLayout, TextView statusText, BookingDetailsBinding pickupDetail,
            DetailListBinding routeDetail, LinearLayout contentLayout, ConstraintLayout mainLayout,
            PaymentDetailBinding paymentDetail, VehicleDetailBinding vehicleDetail,
            TextView noteText, RatingSectionBinding ratingSection, TextView footerText,
            TextView ctaText) {
        this.rootView = rootView;
        this.separator = separator;
        this.pickupDetail = pickupDetail;
        this.routeDetail = routeDetail;
        this.bookingNumberText = bookingNumberText;
        this.ctaText = ctaText;
        this.dateText = dateText;
        this.extrasLayout = extrasLayout;
        this.footerText = footerText;
        this.contentLayout = contentLayout;
        this.noteText = noteText;
        this.priceText = priceText;
        this.paymentDetail = paymentDetail;
        this.ratingSection = ratingSection;
        this.titleText = titleText;
        this.timeText = timeText;
        this.mainLayout = mainLayout;
        this.statusText = statusText;
        this.vehicleDetail = vehicleDetail;
    }

    /**
     * Before each lookup, id is set to the id being searched, so when a lookup returns null,
     * control drops out of the nesting to the one throw with id still naming the missing view; if
     * several views are absent, only the first in lookup order is reported.
     */
    public static BookingDetailsBinding2 bind(View rootView) {
        // Holds the id of the latest lookup; only the throw at the end reads it.
        int id;
        id = ViewIds.detailsTitle;
        // ViewBindings.findChildViewById searches the root's descendants and returns null when
        // none has this id; the result is cast to the declared type, so a view of another class
        // under this id fails with ClassCastException instead of taking the null path.
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = ViewIds.detailsSeparator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator != null) {
                id = ViewIds.bookingNumber;
                TextView bookingNumberText = ViewBindings.findChildViewById(rootView, id);
                if (bookingNumberText != null) {
                    id = ViewIds.bookingDate;
                    TextView dateText = ViewBindings.findChildViewById(rootView, id);
                    if (dateText != null) {
                        id = ViewIds.bookingTime;
                        TextView timeText = ViewBindings.findChildViewById(rootView, id);
                        if (timeText != null) {
                            id = ViewIds.bookingPrice;
                            TextView priceText = ViewBindings.findChildViewById(rootView, id);
                            if (priceText != null) {
                                id = ViewIds.extrasLayout;
                                LinearLayout extrasLayout = ViewBindings.findChildViewById(rootView, id);
                                if (extrasLayout != null) {
                                    id = ViewIds.bookingStatus;
                                    TextView statusText = ViewBindings.findChildViewById(rootView, id);
                                    if (statusText != null) {
                                        id = ViewIds.pickupDetail;
                                        View pickupDetail = ViewBindings.findChildViewById(rootView, id);
                                        if (pickupDetail != null) {
                                            BookingDetailsBinding pickupDetailBinding = BookingDetailsBinding.bind(pickupDetail);
                                            id = ViewIds.routeDetail;
                                            View routeDetail = ViewBindings.findChildViewById(rootView, id);
                                            if (routeDetail != null) {
                                                // DetailListBinding.bind throws its own
                                                // NullPointerException if the route divider, detail
                                                // item or list is missing under this view; that
                                                // exception leaves this method before contentLayout
                                                // is looked up, and its message names the inner id.
                                                DetailListBinding routeDetailBinding = DetailListBinding.bind(routeDetail);
                                                id = ViewIds.contentLayout;
                                                LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                                                if (contentLayout != null) {
                                                    id = ViewIds.mainLayout;
                                                    ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
                                                    if (mainLayout != null) {
                                                        id = ViewIds.paymentDetail;
                                                        View paymentDetail = ViewBindings.findChildViewById(rootView, id);
                                                        if (paymentDetail != null) {
                                                            // PaymentDetailBinding.bind checks the from, to and
                                                            // cost texts under this view; a missing one throws
                                                            // from there with that inner id, not with
                                                            // paymentDetail.
                                                            PaymentDetailBinding paymentDetailBinding = PaymentDetailBinding.bind(paymentDetail);
                                                            id = ViewIds.vehicleDetail;
                                                            View vehicleDetail = ViewBindings.findChildViewById(rootView, id);
                                                            if (vehicleDetail != null) {
                                                                VehicleDetailBinding vehicleDetailBinding = VehicleDetailBinding.bind(vehicleDetail);
                                                                id = ViewIds.bookingNote;
                                                                TextView noteText = ViewBindings.findChildViewById(rootView, id);
                                                                if (noteText != null) {
                                                                    id = ViewIds.ratingSection;
                                                                    View ratingSection = ViewBindings.findChildViewById(rootView, id);
                                                                    if (ratingSection != null) {
                                                                        // RatingSectionBinding.bind checks its nested ids
                                                                        // inside this section, in order, from title to
                                                                        // driver rating, before the footer and CTA ids here
                                                                        // are tried.
                                                                        RatingSectionBinding ratingSectionBinding = RatingSectionBinding.bind(ratingSection);
                                                                        id = ViewIds.detailsFooter;
                                                                        TextView footerText = ViewBindings.findChildViewById(rootView, id);
                                                                        if (footerText != null) {
                                                                            id = ViewIds.detailsCta;
                                                                            TextView ctaText = ViewBindings.findChildViewById(rootView, id);
                                                                            if (ctaText != null) {
                                                                                // The root is cast only once every lookup has
                                                                                // succeeded, so a root that is not a
                                                                                // ConstraintLayout shows up as ClassCastException
                                                                                // only when all children were present.
                                                                                return new BookingDetailsBinding2((ConstraintLayout) rootView,
                                                                                        titleText,
                                                                                        separator,
                                                                                        bookingNumberText,
                                                                                        dateText,
                                                                                        timeText,
                                                                                        priceText,
                                                                                        extrasLayout,
                                                                                        statusText,
                                                                                        pickupDetailBinding,
                                                                                        routeDetailBinding,
                                                                                        contentLayout,
                                                                                        mainLayout,
                                                                                        paymentDetailBinding,
                                                                                        vehicleDetailBinding,
                                                                                        noteText,
                                                                                        ratingSectionBinding,
                                                                                        footerText,
                                                                                        ctaText);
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the bookingTime lookup returns null, id equals ViewIds.bookingTime here, and
        // the message ends with that id's full name from Resources.getResourceName in
        // package:type/entry form; that call itself throws Resources.NotFoundException if the id
        // has no resource name.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
