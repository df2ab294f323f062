/*
 * Binds the edit profile layout: a toolbar, an included price block, a scrolling content area, a
 * bottom bar with price text, an error block for account deletion and two buttons. The constructor
 * resolves each view once from the LinearLayout root and wraps the three included parts in nested
 * bindings. Only ErrorDeleteAccount looks up a child of its own; HeaderToolbar and PriceInclude
 * expose just their roots.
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
import androidx.viewbinding.ViewBindings;
import se.belberex.R;

/** Views of fragment_edit_profile. */
public final class FragmentEditProfileBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final HeaderToolbar headerToolbar;
    public final PriceInclude priceInclude;
    public final NestedScrollView detailScroll;
    public final LinearLayout bottomBar;
    public final TextView priceText;
    public final LinearLayout contentLayout;
    public final TextView subtitleText;
    public final TextView descriptionText;
    public final ErrorDeleteAccount errorDeleteAccount;
    public final Button secondaryButton;
    public final Button primaryButton;

    private FragmentEditProfileBinding(LinearLayout rootView) {
        this.rootView = rootView;
        headerToolbar = new HeaderToolbar(ViewBindings.findChildViewById(rootView, R.id.headerToolbar));
        // PriceInclude takes a plain View, so the included root may be of any class without a
        // failing cast. A missing id leaves its root null.
        priceInclude = new PriceInclude(ViewBindings.findChildViewById(rootView, R.id.priceInclude));
        detailScroll = ViewBindings.findChildViewById(rootView, R.id.detailScroll);
        bottomBar = ViewBindings.findChildViewById(rootView, R.id.bottomBar);
        // priceText is looked up from the outer root, not from bottomBar, so it is found wherever
        // it sits in the tree.
        priceText = ViewBindings.findChildViewById(rootView, R.id.priceText);
        contentLayout = ViewBindings.findChildViewById(rootView, R.id.contentLayout);
        subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitleText);
        descriptionText = ViewBindings.findChildViewById(rootView, R.id.descriptionText);
        // The lookup result is cast to LinearLayout for ErrorDeleteAccount, which then searches
        // only that block for errorText.
        errorDeleteAccount = new ErrorDeleteAccount(ViewBindings.findChildViewById(rootView, R.id.errorDeleteAccount));
        secondaryButton = ViewBindings.findChildViewById(rootView, R.id.secondaryButton);
        primaryButton = ViewBindings.findChildViewById(rootView, R.id.primaryButton);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching, optionally adds the view to parent, and binds it; parent may be
     * null only when attachToParent is false.
     */
    public static FragmentEditProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Throws ClassCastException if the given root is not a LinearLayout.
     */
    public static FragmentEditProfileBinding bind(View rootView) {
        return new FragmentEditProfileBinding((LinearLayout) rootView);
    }
    /** The headerToolbar part. */
    public static final class HeaderToolbar implements ViewBinding {
        private final Toolbar rootView;

        HeaderToolbar(Toolbar rootView) {
            this.rootView = rootView;
        }

        @Override
        public Toolbar getRoot() {
            return rootView;
        }
    }
    /** The priceInclude part. */
    public static final class PriceInclude implements ViewBinding {
        private final View rootView;

        PriceInclude(View rootView) {
            this.rootView = rootView;
        }

        @Override
        public View getRoot() {
            return rootView;
        }
    }
    /** The errorDeleteAccount part. */
    public static final class ErrorDeleteAccount implements ViewBinding {
        /**
         * Null if errorDeleteAccount is absent, in which case errorText is null as well, because
         * findChildViewById returns null for a null root.
         */
        private final LinearLayout rootView;
        public final TextView errorText;

        ErrorDeleteAccount(LinearLayout rootView) {
            this.rootView = rootView;
            // Scoped to the error block, so an errorText id elsewhere on the screen is not picked
            // up.
            errorText = ViewBindings.findChildViewById(rootView, R.id.errorText);
        }

        @Override
        public LinearLayout getRoot() {
            return rootView;
        }
    }
}
