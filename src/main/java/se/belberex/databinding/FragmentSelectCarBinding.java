/*
 * Binds the car choice layout: a toolbar, a header section, a scroll area with texts, four car
 * type rows and a button row. Unlike most bindings here, lookups use View.findViewById, which also
 * matches the root itself. Each car type row is handed to BookingOptionBinding.bind. Section is a
 * plain holder rather than a ViewBinding, keeping only the root it was given.
 */
package se.belberex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.BookingOptionBinding;
import se.belberex.R;

/** Views of fragment_select_car: a row per car type. */
public final class FragmentSelectCarBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Toolbar toolbar;
    public final Section placeholderSection;
    public final NestedScrollView scrollView;
    public final TextView subtitleText;
    public final TextView labelMissingFixedPrice;
    public final BookingOptionBinding carTypeTaxi;
    public final BookingOptionBinding carTypeLarge;
    public final BookingOptionBinding carTypeStationWagon;
    public final BookingOptionBinding carTypeBusiness;
    public final View missingDestinationTroubleShoot;
    public final View dividerView;
    public final View buttonRow;
    public final Button submitButton;

    private FragmentSelectCarBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // View.findViewById returns null when the id is missing, so any of these fields can be
        // null. Each result is cast to the field's type on assignment.
        toolbar = rootView.findViewById(R.id.toolbar);
        placeholderSection = new Section(rootView.findViewById(R.id.placeholderSection));
        scrollView = rootView.findViewById(R.id.scrollView);
        subtitleText = rootView.findViewById(R.id.subtitleText);
        labelMissingFixedPrice = rootView.findViewById(R.id.labelMissingFixedPrice);
        // The four rows come from four ids, and bind is called for each, giving four separate
        // BookingOptionBinding instances.
        carTypeTaxi = BookingOptionBinding.bind(rootView.findViewById(R.id.carTypeTaxi));
        carTypeLarge = BookingOptionBinding.bind(rootView.findViewById(R.id.carTypeLarge));
        carTypeStationWagon = BookingOptionBinding.bind(rootView.findViewById(R.id.carTypeStationWagon));
        carTypeBusiness = BookingOptionBinding.bind(rootView.findViewById(R.id.carTypeBusiness));
        // These three are held as plain Views, so only View methods apply without a cast.
        missingDestinationTroubleShoot = rootView.findViewById(R.id.missingDestinationTroubleShoot);
        dividerView = rootView.findViewById(R.id.dividerView);
        buttonRow = rootView.findViewById(R.id.buttonRow);
        submitButton = rootView.findViewById(R.id.submitButton);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The view is added to parent only when attachToParent is true, and then parent must be
     * non-null.
     */
    public static FragmentSelectCarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_select_car, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Throws ClassCastException unless rootView is a LinearLayout.
     */
    public static FragmentSelectCarBinding bind(View rootView) {
        return new FragmentSelectCarBinding((LinearLayout) rootView);
    }

    /** A section whose root alone is used. */
    public static final class Section {
        /**
         * The view found under R.id.placeholderSection, or null if that id is absent.
         */
        public final View root;

        Section(View root) {
            this.root = root;
        }
    }
}
