/*
 * Binds the bookings list layout: a RecyclerView, a SwipeRefreshLayout, a loading indicator and an
 * empty state block under a FrameLayout root. bind casts the root, and the constructor looks each
 * view up once. The empty state is wrapped in its own binding, whose image and two texts are
 * searched only inside that block.
 */
package se.belberex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.belberex.R;

/** Views of fragment_list_bookings. */
public final class FragmentListBookingsBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final RecyclerView listBookings;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final ContentLoadingProgressBar loadingIndicatorView;
    public final EmptyState emptyState;

    private FragmentListBookingsBinding(FrameLayout rootView) {
        this.rootView = rootView;
        // listBookings and swipeRefreshLayout are separate lookups from the root, so the list is
        // reached directly even when it sits inside the refresh layout.
        listBookings = ViewBindings.findChildViewById(rootView, R.id.listBookings);
        swipeRefreshLayout = ViewBindings.findChildViewById(rootView, R.id.swipeRefreshLayout);
        // ContentLoadingProgressBar is the AndroidX bar that delays showing and hiding to avoid
        // brief flashes; the binding only holds it.
        loadingIndicatorView = ViewBindings.findChildViewById(rootView, R.id.loadingIndicatorView);
        emptyState = new EmptyState(ViewBindings.findChildViewById(rootView, R.id.emptyState));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * parent supplies layout parameters to the detached inflation and must be non-null when
     * attachToParent is true.
     */
    public static FragmentListBookingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_list_bookings, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Throws ClassCastException unless rootView is a FrameLayout.
     */
    public static FragmentListBookingsBinding bind(View rootView) {
        return new FragmentListBookingsBinding((FrameLayout) rootView);
    }

    /** The empty state block. */
    public static final class EmptyState implements ViewBinding {
        /**
         * If emptyState is absent this is null, and every lookup in the constructor then returns
         * null, so the block's fields are all null rather than the constructor throwing.
         */
        private final LinearLayout rootView;
        public final ImageView emptyStateImageView;
        public final TextView emptyStateTitleTextView;
        public final TextView emptyStateMessageTextView;

        EmptyState(LinearLayout rootView) {
            this.rootView = rootView;
            emptyStateImageView = ViewBindings.findChildViewById(rootView, R.id.emptyStateImageView);
            emptyStateTitleTextView = ViewBindings.findChildViewById(rootView, R.id.emptyStateTitleTextView);
            emptyStateMessageTextView = ViewBindings.findChildViewById(rootView, R.id.emptyStateMessageTextView);
        }

        @Override
        public LinearLayout getRoot() {
            return rootView;
        }
    }
}
