/*
 * Binds the price and payment choice layout: a toolbar, a header section, a scroll view, two price
 * type rows and an action button. The root is kept as a plain View, so bind needs no cast. Each
 * row is a PriceTypeRow that searches only its own root for a title, a value and a check box,
 * which lets both rows reuse the same inner ids.
 */
package se.belberex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import se.belberex.R;

/** Views of fragment_select_payment: the fixed and meter price rows above the payment list. */
public final class FragmentSelectPaymentBinding implements ViewBinding {
    private final View rootView;
    public final Toolbar toolbar;
    public final Section headerSection;
    public final NestedScrollView scrollView;
    /** The fixed price row. */
    public final PriceTypeRow firstRow;
    /** The meter price row. */
    public final PriceTypeRow secondRow;
    public final Button actionButton;

    private FragmentSelectPaymentBinding(View rootView) {
        this.rootView = rootView;
        toolbar = rootView.findViewById(R.id.toolbar);
        headerSection = new Section(rootView.findViewById(R.id.headerSection));
        scrollView = rootView.findViewById(R.id.scrollView);
        // Both rows contain titleText, valueText and checkBox. Looking them up from each row's
        // root keeps the two rows' views apart, where a lookup from the screen root would return
        // the same first match for both.
        firstRow = new PriceTypeRow(rootView.findViewById(R.id.firstRow));
        secondRow = new PriceTypeRow(rootView.findViewById(R.id.secondRow));
        actionButton = rootView.findViewById(R.id.actionButton);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is then called on it.
     */
    public static FragmentSelectPaymentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_select_payment, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Accepts any View with no cast. If a row id is missing, PriceTypeRow receives null and its
     * findViewById call throws NullPointerException.
     */
    public static FragmentSelectPaymentBinding bind(View rootView) {
        return new FragmentSelectPaymentBinding(rootView);
    }

    /** A section whose root alone is used. */
    public static final class Section {
        public final View root;

        Section(View root) {
            this.root = root;
        }
    }

    public static final class PriceTypeRow {
        public final View root;
        public final TextView titleText;
        public final TextView valueText;
        public final CheckBox checkBox;

        /**
         * root must be non-null because findViewById is called on it directly; missing inner ids
         * only give null fields.
         */
        PriceTypeRow(View root) {
            this.root = root;
            titleText = root.findViewById(R.id.titleText);
            valueText = root.findViewById(R.id.valueText);
            checkBox = root.findViewById(R.id.checkBox);
        }
    }
}
