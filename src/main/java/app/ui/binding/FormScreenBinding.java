/*
 * Binds the form_screen layout: two dividers, two buttons, an image, a frame and six included
 * sub-layouts, each include exposed as a nested binding built from that include's root view.
 * inflate creates the tree and finishes in bind. bind walks the ids in a fixed order and either
 * returns a binding holding every reference or throws naming the first id it could not find.
 * IncludedSecondBinding is used for two different includes, secondInclude and fifthInclude.
 * Callers therefore reach those two sub-layouts through the same set of nested fields on two
 * separate objects.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;
import app.res2.LayoutIds;
import app.res2.ViewIds;

public final class FormScreenBinding {
    /**
     * Root of the layout. bind casts it to ConstraintLayout without a type check.
     */
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton cancelButton;

    @NonNull
    public final MaterialButton confirmButton;

    @NonNull
    public final IncludedFirstBinding includedFirst;

    /**
     * Built by IncludedFilterBinding from the include with id filterInclude, despite the ordinal
     * in the field name.
     */
    @NonNull
    public final IncludedFilterBinding includedSixth;

    /**
     * Uses the same binding class as includedSecond, but is bound from the root of a different
     * include, fifthInclude, so the two fields wrap different include roots.
     */
    @NonNull
    public final IncludedSecondBinding includedFifth;

    @NonNull
    public final IncludedFourthBinding includedFourth;

    @NonNull
    public final ImageView logoImage;

    /**
     * Bound from id frameLayout.
     */
    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final IncludedThirdBinding includedThird;

    @NonNull
    public final IncludedSecondBinding includedSecond;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final View topDivider;

    /**
     * Parameter order differs from the lookup order in bind. Pairs of parameters share a type (two
     * MaterialButtons, two Views, two IncludedSecondBindings), so a swapped argument compiles
     * silently and exposes a view under the wrong field.
     */
    private FormScreenBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton cancelButton,
            @NonNull MaterialButton confirmButton,
            @NonNull IncludedFirstBinding includedFirst,
            @NonNull IncludedFilterBinding includedSixth,
            @NonNull IncludedSecondBinding includedFifth,
            @NonNull IncludedFourthBinding includedFourth,
            @NonNull ImageView logoImage,
            @NonNull FrameLayout frameLayout,
            @NonNull IncludedThirdBinding includedThird,
            @NonNull IncludedSecondBinding includedSecond,
            @NonNull View bottomDivider,
            @NonNull View topDivider) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.includedFirst = includedFirst;
        this.includedSixth = includedSixth;
        this.includedFifth = includedFifth;
        this.includedFourth = includedFourth;
        this.logoImage = logoImage;
        this.frameLayout = frameLayout;
        this.includedThird = includedThird;
        this.includedSecond = includedSecond;
        this.bottomDivider = bottomDivider;
        this.topDivider = topDivider;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FormScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only for layout params. attachToParent true requires a non-null
        // parent, since addView is called on it directly.
        View root = inflater.inflate(LayoutIds.form_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormScreenBinding bind(@NonNull View rootView) {
        // Each lookup breaks out of the block with the id of the first missing view.
        int id;
        // id is overwritten before each lookup, so after a break it names the view that failed.
        // For example, if topDivider is present and bottomDivider is absent, the second check
        // breaks with id set to bottomDivider, and no later lookup runs.
        missingId: {
            id = ViewIds.topDivider;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }

            id = ViewIds.bottomDivider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = ViewIds.confirmButton;
            MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            // Each include is located by its include id, which sits on the included layout's root.
            // That root is then passed to the nested binding's own bind.
            id = ViewIds.firstInclude;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            IncludedFirstBinding includedFirst = IncludedFirstBinding.bind(view);

            id = ViewIds.secondInclude;
            View view_1 = ViewBindings.findChildViewById(rootView, id);
            if (view_1 == null) {
                break missingId;
            }
            IncludedSecondBinding includedSecond = IncludedSecondBinding.bind(view_1);

            id = ViewIds.thirdInclude;
            View view_2 = ViewBindings.findChildViewById(rootView, id);
            if (view_2 == null) {
                break missingId;
            }
            IncludedThirdBinding includedThird = IncludedThirdBinding.bind(view_2);

            id = ViewIds.logoImage;
            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = ViewIds.fourthInclude;
            View view_3 = ViewBindings.findChildViewById(rootView, id);
            if (view_3 == null) {
                break missingId;
            }
            IncludedFourthBinding includedFourth = IncludedFourthBinding.bind(view_3);

            id = ViewIds.frameLayout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = ViewIds.fifthInclude;
            View view_4 = ViewBindings.findChildViewById(rootView, id);
            if (view_4 == null) {
                break missingId;
            }
            // Same binding class as secondInclude, applied to a second, separate include root.
            IncludedSecondBinding includedFifth = IncludedSecondBinding.bind(view_4);

            id = ViewIds.filterInclude;
            View view_5 = ViewBindings.findChildViewById(rootView, id);
            if (view_5 == null) {
                break missingId;
            }
            IncludedFilterBinding includedSixth = IncludedFilterBinding.bind(view_5);

            // cancelButton is looked up last, so it is reported missing only when every other view
            // in the layout is present.
            id = ViewIds.cancelButton;
            MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            // Arguments are listed in constructor order, not lookup order, so any view added to
            // the layout must go into both lists at matching positions.
            return new FormScreenBinding((ConstraintLayout) rootView, cancelButton,
                    confirmButton, includedFirst, includedSixth, includedFifth, includedFourth,
                    logoImage, frameLayout, includedThird, includedSecond, bottomDivider, topDivider);
        }
        // The message carries the full resource name of the first missing id instead of its raw
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
