/*
 * Holds typed references to the views of the booking details layout, so callers can reach them
 * without repeated lookups. inflate builds the view tree and hands it to bind, which casts the
 * root and runs the private constructor. The constructor looks up each top-level view and wraps
 * the bookingHeader and bookingContent roots in nested bindings, and Content in turn wraps its
 * five section roots. All lookups happen once, at construction, so the fields reflect the tree as
 * it was then and are never refreshed. Each nested class exposes its own root through getRoot, so
 * a caller can show, hide or pass on a section as a unit.
 */
package se.belberex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.belberex.R;
import se.belberex.bookingdetails.DetailItem;
import se.belberex.ui.CustomRatingBar;

/** Views of fragment_booking_details: the details bottom sheet with its status header and content sections. */
public final class FragmentBookingDetailsBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot and the scope that every lookup in the
     * constructor searches.
     */
    private final CoordinatorLayout rootView;
    public final View sheetBackground;
    public final LinearLayout bottomSheetContainer;
    public final ImageButton closeButton;
    public final TextView connectivityError;
    public final TextView carLocationInfo;
    public final Header bookingHeader;
    public final NestedScrollView scrollView;
    public final Content bookingContent;

    /**
     * Lookups go through ViewBindings.findChildViewById. It searches the root's descendants at any
     * depth but not the root itself, and returns null when no view has the id, so a field is null
     * if the layout lacks that id. Each result is cast to its field's type on assignment, so a
     * view of another class under the same id fails here with ClassCastException rather than later
     * at use.
     */
    private FragmentBookingDetailsBinding(CoordinatorLayout rootView) {
        this.rootView = rootView;
        sheetBackground = ViewBindings.findChildViewById(rootView, R.id.sheetBackground);
        bottomSheetContainer = ViewBindings.findChildViewById(rootView, R.id.bottomSheetContainer);
        closeButton = ViewBindings.findChildViewById(rootView, R.id.closeButton);
        connectivityError = ViewBindings.findChildViewById(rootView, R.id.connectivityError);
        carLocationInfo = ViewBindings.findChildViewById(rootView, R.id.carLocationInfo);
        // The found view becomes the Header root. If none is found, Header receives null, and
        // since findChildViewById returns null for anything that is not a ViewGroup, its own
        // fields all end up null without an exception.
        bookingHeader = new Header(ViewBindings.findChildViewById(rootView, R.id.bookingHeader));
        scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
        // Content builds its section bindings in turn, so this one call resolves the whole
        // scrolling part of the sheet.
        bookingContent = new Content(ViewBindings.findChildViewById(rootView, R.id.bookingContent));
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot false so the parent only supplies layout parameters, then adds
     * the view itself when asked. parent must be non-null if attachToParent is true, because
     * addView is called on it. Either way the returned binding wraps the new root, not the parent.
     */
    public static FragmentBookingDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_booking_details, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * rootView must be the CoordinatorLayout root of fragment_booking_details; any other class
     * fails the cast with ClassCastException. Each call makes a new binding and repeats every
     * lookup below it.
     */
    public static FragmentBookingDetailsBinding bind(View rootView) {
        return new FragmentBookingDetailsBinding((CoordinatorLayout) rootView);
    }

    /** The status header on top of the sheet. */
    public static final class Header implements ViewBinding {
        /**
         * Root found under R.id.bookingHeader; every header lookup is confined to its subtree.
         */
        private final LinearLayout rootView;
        public final FrameLayout iconBackground;
        public final ImageView statusIcon;
        public final TextView title;
        public final TextView subtitle;
        public final View bottomArea;
        public final ImageView expandArrow;

        /**
         * Package-private, so instances come only from the outer binding during its own
         * construction.
         */
        Header(LinearLayout rootView) {
            this.rootView = rootView;
            iconBackground = ViewBindings.findChildViewById(rootView, R.id.iconBackground);
            statusIcon = ViewBindings.findChildViewById(rootView, R.id.statusIcon);
            // The headerTitle and headerSubtitle ids are exposed as title and subtitle.
            title = ViewBindings.findChildViewById(rootView, R.id.headerTitle);
            subtitle = ViewBindings.findChildViewById(rootView, R.id.headerSubtitle);
            bottomArea = ViewBindings.findChildViewById(rootView, R.id.bottomArea);
            expandArrow = ViewBindings.findChildViewById(rootView, R.id.expandArrow);
        }

        @Override
        public LinearLayout getRoot() {
            return rootView;
        }
    }

    /** The scrolling content under the header. */
    public static final class Content implements ViewBinding {
        private final LinearLayout rootView;
        public final TextView bookingNumber;
        public final PassengerSection passengerSection;
        public final TripSection tripSection;
        public final PaymentSection paymentSection;
        public final CarTypeSection carTypeSection;
        public final RatingInformation ratingInformation;
        public final Button showReceipt;
        public final Button sendConfirmation;
        public final Button addToCalendar;
        public final Button rateTrip;
        public final Button bookSameTrip;
        public final Button bookReturnTrip;
        public final Button cancelTrip;

        /**
         * Each section root is found inside this content block before being wrapped, so a section
         * id that also appears elsewhere in the sheet still resolves to the copy under
         * bookingContent.
         */
        Content(LinearLayout rootView) {
            this.rootView = rootView;
            bookingNumber = ViewBindings.findChildViewById(rootView, R.id.bookingNumber);
            passengerSection = new PassengerSection(ViewBindings.findChildViewById(rootView, R.id.passengerSection));
            tripSection = new TripSection(ViewBindings.findChildViewById(rootView, R.id.tripSection));
            paymentSection = new PaymentSection(ViewBindings.findChildViewById(rootView, R.id.paymentSection));
            carTypeSection = new CarTypeSection(ViewBindings.findChildViewById(rootView, R.id.carTypeSection));
            ratingInformation = new RatingInformation(ViewBindings.findChildViewById(rootView, R.id.ratingInformation));
            // The action buttons are only held here; this binding sets no listeners, text or
            // visibility on them.
            showReceipt = ViewBindings.findChildViewById(rootView, R.id.showReceipt);
            sendConfirmation = ViewBindings.findChildViewById(rootView, R.id.sendConfirmation);
            addToCalendar = ViewBindings.findChildViewById(rootView, R.id.addToCalendar);
            rateTrip = ViewBindings.findChildViewById(rootView, R.id.rateTrip);
            bookSameTrip = ViewBindings.findChildViewById(rootView, R.id.bookSameTrip);
            bookReturnTrip = ViewBindings.findChildViewById(rootView, R.id.bookReturnTrip);
            cancelTrip = ViewBindings.findChildViewById(rootView, R.id.cancelTrip);
        }

        @Override
        public LinearLayout getRoot() {
            return rootView;
        }
    }

    public static final class PassengerSection implements ViewBinding {
        private final LinearLayout rootView;
        public final TextView passengerName;
        public final TextView passengerPhone;

        PassengerSection(LinearLayout rootView) {
            this.rootView = rootView;
            // Both lookups are confined to the passenger section, so they cannot pick up a
            // same-named view from another section.
            passengerName = ViewBindings.findChildViewById(rootView, R.id.passengerName);
            passengerPhone = ViewBindings.findChildViewById(rootView, R.id.passengerPhone);
        }

        @Override
        public LinearLayout getRoot() {
            return rootView;
        }
    }

    public static final class TripSection implements ViewBinding {
        private final LinearLayout rootView;
        public final RecyclerView stopsList;
        /**
         * timeItem is typed DetailItem, so the view under R.id.timeItem must be that class or
         * construction fails with ClassCastException.
         */
        public final DetailItem timeItem;

        TripSection(LinearLayout rootView) {
            this.rootView = rootView;
            // Only the RecyclerView is held; no adapter or layout manager is attached here.
            stopsList = ViewBindings.findChildViewById(rootView, R.id.stopsList);
            timeItem = ViewBindings.findChildViewById(rootView, R.id.timeItem);
        }

        @Override
        public LinearLayout getRoot() {
            return rootView;
        }
    }

    public static final class PaymentSection implements ViewBinding {
        private final LinearLayout rootView;
        public final DetailItem paymentItem;
        public final DetailItem companyItem;
        /**
         * paymentInfoGroup is held as a plain View, so only View methods such as visibility apply
         * without a cast.
         */
        public final View paymentInfoGroup;

        PaymentSection(LinearLayout rootView) {
            this.rootView = rootView;
            paymentItem = ViewBindings.findChildViewById(rootView, R.id.paymentItem);
            companyItem = ViewBindings.findChildViewById(rootView, R.id.companyItem);
            paymentInfoGroup = ViewBindings.findChildViewById(rootView, R.id.paymentInfoGroup);
        }

        @Override
        public LinearLayout getRoot() {
            return rootView;
        }
    }

    public static final class CarTypeSection implements ViewBinding {
        private final LinearLayout rootView;
        public final DetailItem carTypeItem;
        public final DetailItem babySeat;
        public final DetailItem childSeat;
        public final DetailItem animal;
        public final DetailItem baggage;
        public final View group;
        public final TextView messageText;

        CarTypeSection(LinearLayout rootView) {
            this.rootView = rootView;
            carTypeItem = ViewBindings.findChildViewById(rootView, R.id.carTypeItem);
            babySeat = ViewBindings.findChildViewById(rootView, R.id.babySeat);
            childSeat = ViewBindings.findChildViewById(rootView, R.id.childSeat);
            animal = ViewBindings.findChildViewById(rootView, R.id.animal);
            baggage = ViewBindings.findChildViewById(rootView, R.id.baggage);
            // The field is named group but reads R.id.messageGroup; the text itself is bound
            // separately as messageText.
            group = ViewBindings.findChildViewById(rootView, R.id.messageGroup);
            messageText = ViewBindings.findChildViewById(rootView, R.id.messageText);
        }

        @Override
        public LinearLayout getRoot() {
            return rootView;
        }
    }

    public static final class RatingInformation implements ViewBinding {
        private final LinearLayout rootView;
        /**
         * Both bars are CustomRatingBar, so the layout must declare that class under these ids or
         * the cast fails.
         */
        public final CustomRatingBar driverRating;
        public final CustomRatingBar carRating;

        RatingInformation(LinearLayout rootView) {
            this.rootView = rootView;
            driverRating = ViewBindings.findChildViewById(rootView, R.id.driverRating);
            carRating = ViewBindings.findChildViewById(rootView, R.id.carRating);
        }

        @Override
        public LinearLayout getRoot() {
            return rootView;
        }
    }
}
