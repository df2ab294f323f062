/*
 * Binds the list_screen layout, whose root is a CoordinatorLayout, to typed fields. These cover a
 * header view, two included sub-layouts exposed as nested bindings, a body ConstraintLayout, name
 * and date text views, an avatar image, an item LinearLayout and a scroll container. inflate
 * produces the tree and passes it to bind. bind performs the lookups one by one and either builds
 * the binding or throws with the name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;
import app.res2.LayoutIds;
import app.res2.ViewIds;

public final class ListScreenBinding {
    /**
     * Typed as CoordinatorLayout. bind casts the root without checking, so this binding fits only
     * layouts with that root type.
     */
    private final CoordinatorLayout rootView;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ConstraintLayout bodyLayout;

    @NonNull
    public final TextView dateText;

    /**
     * Bound from id headerView as a plain View, separate from the header include below.
     */
    @NonNull
    public final View headerView;

    /**
     * Nested binding built from the root of the include with id bodyInclude.
     */
    @NonNull
    public final IncludedBodyBinding includedBody;

    /**
     * Nested binding built from the root of the include with id headerInclude.
     */
    @NonNull
    public final IncludedHeaderBinding includedHeader;

    @NonNull
    public final LinearLayout itemList;

    @NonNull
    public final TextView nameText;

    /**
     * Bound from id listScroll, not from an id named after this field.
     */
    @NonNull
    public final NestedScrollView scrollContainer;

    /**
     * Parameter order follows the lookup order in bind, not the field order. nameText and dateText
     * share a type, so swapping them still compiles.
     */
    private ListScreenBinding(@NonNull CoordinatorLayout rootView,
            @NonNull View headerView,
            @NonNull IncludedHeaderBinding includedHeader,
            @NonNull IncludedBodyBinding includedBody,
            @NonNull ConstraintLayout bodyLayout,
            @NonNull TextView nameText,
            @NonNull ImageView avatarImage,
            @NonNull TextView dateText,
            @NonNull LinearLayout itemList,
            @NonNull NestedScrollView scrollContainer) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.bodyLayout = bodyLayout;
        this.dateText = dateText;
        this.headerView = headerView;
        this.includedBody = includedBody;
        this.includedHeader = includedHeader;
        this.itemList = itemList;
        this.nameText = nameText;
        this.scrollContainer = scrollContainer;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent supplies layout params only. Attaching is done below and requires a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.list_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListScreenBinding bind(@NonNull View rootView) {
        // Each lookup breaks out of the block with the id of the first missing view.
        int id;
        // id records the most recent lookup, so after a break it names the view that was missing.
        // For example, if headerView is found but the headerInclude root is not, the message names
        // headerInclude, and no nested binding is built.
        missingId: {
            id = ViewIds.headerView;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            // The include id is carried by the included layout's root, so that root is found here
            // and its own bind resolves the views inside it.
            id = ViewIds.headerInclude;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            IncludedHeaderBinding includedHeader = IncludedHeaderBinding.bind(view);

            id = ViewIds.bodyInclude;
            View view_1 = ViewBindings.findChildViewById(rootView, id);
            if (view_1 == null) {
                break missingId;
            }
            IncludedBodyBinding includedBody = IncludedBodyBinding.bind(view_1);

            id = ViewIds.bodyLayout;
            ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }

            id = ViewIds.nameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = ViewIds.avatarImage;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = ViewIds.dateText;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = ViewIds.itemList;
            LinearLayout itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            id = ViewIds.listScroll;
            NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
            if (scrollContainer == null) {
                break missingId;
            }

            // The unchecked cast runs only after every lookup succeeds. A wrong root type
            // therefore surfaces as ClassCastException rather than as a missing-view message.
            return new ListScreenBinding((CoordinatorLayout) rootView, headerView,
                    includedHeader, includedBody, bodyLayout, nameText,
                    avatarImage, dateText, itemList, scrollContainer);
        }
        // getResourceName yields the package:type/entry form of the failed id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
