/*
 * Binds the main_screen layout under a CoordinatorLayout root to typed fields for an action
 * button, two ConstraintLayouts, two FrameLayouts, a RecyclerView and three included sub-layouts.
 * The includes are exposed through IncludedToolbarBinding, IncludedSummaryBinding and
 * IncludedFilterBinding, each built from its include's root view. inflate creates the tree and
 * delegates to bind. bind looks the ids up in a fixed order and throws naming the first one that
 * is missing, so a returned binding always has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;
import app.res2.LayoutIds;
import app.res2.ViewIds;

public final class MainScreenBinding {
    /**
     * Root of the layout. bind casts it to CoordinatorLayout without a type check.
     */
    private final CoordinatorLayout rootView;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final FrameLayout frameOne;

    @NonNull
    public final FrameLayout frameTwo;

    /**
     * Built from the include with id filterInclude, using the same binding class FormScreenBinding
     * uses for its own filter include.
     */
    @NonNull
    public final IncludedFilterBinding includedFilter;

    @NonNull
    public final IncludedSummaryBinding includedSummary;

    @NonNull
    public final IncludedToolbarBinding includedToolbar;

    /**
     * Bound from id emptyLayout, and found independently of contentLayout.
     */
    @NonNull
    public final ConstraintLayout emptyLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Parameter order differs from the lookup order in bind. The two FrameLayouts and the two
     * ConstraintLayouts share types, so swapped arguments still compile but bind views to the
     * wrong fields.
     */
    private MainScreenBinding(@NonNull CoordinatorLayout rootView,
            @NonNull MaterialButton actionButton,
            @NonNull ConstraintLayout contentLayout,
            @NonNull FrameLayout frameOne,
            @NonNull FrameLayout frameTwo,
            @NonNull IncludedFilterBinding includedFilter,
            @NonNull IncludedSummaryBinding includedSummary,
            @NonNull IncludedToolbarBinding includedToolbar,
            @NonNull ConstraintLayout emptyLayout,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.includedFilter = includedFilter;
        this.includedSummary = includedSummary;
        this.includedToolbar = includedToolbar;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is given to the inflater only for layout params. When attachToParent is true,
        // parent must be non-null, because addView is called on it.
        View root = inflater.inflate(LayoutIds.main_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainScreenBinding bind(@NonNull View rootView) {
        // Each lookup breaks out of the block with the id of the first missing view.
        int id;
        // id is set before each lookup and left unchanged on break, so it names the first missing
        // view. For example, if contentLayout is present but the toolbarInclude root is absent,
        // the message names toolbarInclude, and the RecyclerView is never looked up.
        missingId: {
            id = ViewIds.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // An include id belongs to the included layout's root. That root is fetched as a plain
            // View and passed to the nested binding.
            id = ViewIds.toolbarInclude;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            IncludedToolbarBinding includedToolbar = IncludedToolbarBinding.bind(view);

            id = ViewIds.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.emptyLayout;
            ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = ViewIds.frameOne;
            FrameLayout frameOne = ViewBindings.findChildViewById(rootView, id);
            if (frameOne == null) {
                break missingId;
            }

            id = ViewIds.actionButton;
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = ViewIds.frameTwo;
            FrameLayout frameTwo = ViewBindings.findChildViewById(rootView, id);
            if (frameTwo == null) {
                break missingId;
            }

            id = ViewIds.summaryInclude;
            View view_1 = ViewBindings.findChildViewById(rootView, id);
            if (view_1 == null) {
                break missingId;
            }
            IncludedSummaryBinding includedSummary = IncludedSummaryBinding.bind(view_1);

            // The filter include is resolved last, so it is bound only after all other views and
            // includes were found.
            id = ViewIds.filterInclude;
            View view_2 = ViewBindings.findChildViewById(rootView, id);
            if (view_2 == null) {
                break missingId;
            }
            IncludedFilterBinding includedFilter = IncludedFilterBinding.bind(view_2);

            // The cast runs only after all lookups succeed. A root of another type fails here with
            // ClassCastException, not with the missing-view message.
            return new MainScreenBinding((CoordinatorLayout) rootView,
                    actionButton, contentLayout, frameOne, frameTwo,
                    includedFilter, includedSummary, includedToolbar, emptyLayout, recyclerView);
        }
        // The numeric id is converted to its resource name so that the message identifies the
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
