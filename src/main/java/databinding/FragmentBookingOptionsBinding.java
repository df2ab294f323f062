/*
 * Gives typed access to the views of the booking options sheet. Both inflate and bind lead to the
 * private constructor, which finds each included row by id on the root and hands it to a small
 * holder class (AddressRow, InfoRow, CarRow, ExtrasRow or PaymentRow). Each holder then looks up
 * its own child views, while the buttons and the frame are looked up directly. The pickup and
 * destination fields share the AddressRow shape.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import se.belberex.R;
import se.belberex.ui.PriceView;

/** Views of fragment_booking_options: the rows of the booking options sheet. */
public final class FragmentBookingOptionsBinding implements ViewBinding {
    private final View rootView;
    /** The pickup row. */
    public final AddressRow includedFifth;
    /** The destination row. */
    public final AddressRow includedSecond;
    public final InfoRow pickupAddressInfoContainer;
    /** The car type row. */
    public final CarRow includedFirst;
    /** The extras row. */
    public final ExtrasRow includedThird;
    public final PaymentRow payment;
    public final FrameLayout frameLayout;
    public final Button confirmButton;
    public final Button cancelButton;

    /**
     * If a row id is missing from the layout, findViewById returns null and the holder's
     * constructor then throws a NullPointerException on its first lookup. A missing button or
     * frame only leaves its field null.
     */
    private FragmentBookingOptionsBinding(View rootView) {
        this.rootView = rootView;
        // The pickup and destination rows share one shape, so their child ids repeat; each
        // AddressRow searches only under its own root, which keeps the two sets of views apart.
        includedFifth = new AddressRow(rootView.findViewById(R.id.includedFifth));
        includedSecond = new AddressRow(rootView.findViewById(R.id.includedSecond));
        pickupAddressInfoContainer = new InfoRow(rootView.findViewById(R.id.pickupAddressInfoContainer));
        includedFirst = new CarRow(rootView.findViewById(R.id.includedFirst));
        includedThird = new ExtrasRow(rootView.findViewById(R.id.includedThird));
        payment = new PaymentRow(rootView.findViewById(R.id.payment));
        frameLayout = rootView.findViewById(R.id.frameLayout);
        confirmButton = rootView.findViewById(R.id.confirmButton);
        cancelButton = rootView.findViewById(R.id.cancelButton);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The view is inflated without attaching and added afterwards only when asked, so a null
     * parent works only with attachToParent false.
     */
    public static FragmentBookingOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_booking_options, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * There is no cast here, so any View is accepted as the root; the rows must still be findable
     * from it.
     */
    public static FragmentBookingOptionsBinding bind(View rootView) {
        return new FragmentBookingOptionsBinding(rootView);
    }

    /**
     * Holder for one address row; titleText also exists in CarRow, and each is resolved separately
     * under its own row's root.
     */
    public static final class AddressRow {
        public final View root;
        public final TextView valueText;
        public final TextView addressHint;
        public final View addressGroup;
        public final TextView secondText;
        public final TextView titleText;

        AddressRow(View root) {
            this.root = root;
            valueText = root.findViewById(R.id.valueText);
            addressHint = root.findViewById(R.id.addressHint);
            addressGroup = root.findViewById(R.id.addressGroup);
            secondText = root.findViewById(R.id.secondText);
            titleText = root.findViewById(R.id.titleText);
        }
    }

    public static final class InfoRow {
        public final View root;
        public final TextView infoText;

        InfoRow(View root) {
            this.root = root;
            infoText = root.findViewById(R.id.infoText);
        }
    }

    /**
     * Holder for the car type row; its lookups, like those of every holder, run once at
     * construction, so views added later are not seen.
     */
    public static final class CarRow {
        public final View root;
        public final ImageView iconView;
        public final TextView subtitleText;
        public final TextView titleText;
        public final PriceView priceView;

        CarRow(View root) {
            this.root = root;
            iconView = root.findViewById(R.id.iconView);
            subtitleText = root.findViewById(R.id.subtitleText);
            titleText = root.findViewById(R.id.titleText);
            priceView = root.findViewById(R.id.priceView);
        }
    }

    public static final class ExtrasRow {
        public final View root;
        public final View extrasAdd;
        public final TextView selectedExtras;

        ExtrasRow(View root) {
            this.root = root;
            extrasAdd = root.findViewById(R.id.extrasAdd);
            selectedExtras = root.findViewById(R.id.selectedExtras);
        }
    }

    /**
     * Holder for the payment row: three image views and two text views, each found under the row's
     * root.
     */
    public static final class PaymentRow {
        public final View root;
        public final ImageView iconThree;
        public final ImageView errorIcon;
        public final TextView textOne;
        public final TextView textTwo;
        public final ImageView iconEdit;

        PaymentRow(View root) {
            this.root = root;
            iconThree = root.findViewById(R.id.iconThree);
            errorIcon = root.findViewById(R.id.errorIcon);
            textOne = root.findViewById(R.id.textOne);
            textTwo = root.findViewById(R.id.textTwo);
            iconEdit = root.findViewById(R.id.iconEdit);
        }
    }
}
