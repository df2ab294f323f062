/*
 * Holds typed references to the views of profile_landing_page, looked up once by id when the
 * binding is built. inflate creates the layout and hands its root to bind, which casts it and runs
 * the constructor. The constructor resolves each view below that root and wraps the included parts
 * (toolbar, toolbarShadow and both headers) in nested bindings that do their own lookups under
 * their own roots. Both headers carry an itemBookings part, so each header has its own
 * ItemBookings class, and each lookup of unfinishedBookingsCount stays inside one header. All
 * fields are final, so the views found at construction are the ones kept for the binding's life.
 */
package app.ui.binding;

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

/** Views of profile_landing_page. */
public final class ProfileLandingPageBinding implements ViewBinding {
    /**
     * The root cast in bind; getRoot hands back this same view, and every lookup in the
     * constructor starts from it.
     */
    private final LinearLayout rootView;
    public final ToolbarPart toolbar;
    public final ToolbarShadow toolbarShadow;
    public final NestedScrollView scrollView;
    public final HeaderNoAccount headerNoAccount;
    public final HeaderHasAccount headerHasAccount;
    public final TextView contactItem;
    public final TextView aboutItem;
    public final LinearLayout elroLinGroup;
    public final Button elroLinButton;
    public final Button featureFlagsButton;
    public final Button signupButton;

    private ProfileLandingPageBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // findChildViewById is generic, so each result is cast to the type of the field or
        // constructor parameter that receives it, and a view of another type under that id throws
        // ClassCastException. A part's view is passed to its nested binding, whose constructor
        // looks up that part's own children.
        toolbar = new ToolbarPart(ViewBindings.findChildViewById(rootView, R.id.toolbar));
        toolbarShadow = new ToolbarShadow(ViewBindings.findChildViewById(rootView, R.id.toolbarShadow));
        scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
        // Each header is found from the page root and then searched only beneath itself. Both
        // headers contain an itemBookings id, and this scoping keeps them apart: each header's
        // ItemBookings resolves its own unfinishedBookingsCount.
        headerNoAccount = new HeaderNoAccount(ViewBindings.findChildViewById(rootView, R.id.headerNoAccount));
        headerHasAccount = new HeaderHasAccount(ViewBindings.findChildViewById(rootView, R.id.headerHasAccount));
        contactItem = ViewBindings.findChildViewById(rootView, R.id.contactItem);
        aboutItem = ViewBindings.findChildViewById(rootView, R.id.aboutItem);
        elroLinGroup = ViewBindings.findChildViewById(rootView, R.id.elroLinGroup);
        elroLinButton = ViewBindings.findChildViewById(rootView, R.id.elroLinButton);
        featureFlagsButton = ViewBindings.findChildViewById(rootView, R.id.featureFlagsButton);
        signupButton = ViewBindings.findChildViewById(rootView, R.id.signupButton);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ProfileLandingPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout's own root; with true
        // it would return parent, and bind would cast the wrong view. parent is still passed so
        // the root's layout params are built for it.
        View root = inflater.inflate(R.layout.profile_landing_page, parent, false);
        // Attaching by hand after inflating gives the same tree as inflating straight into parent,
        // while keeping the reference to the layout's root.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ProfileLandingPageBinding bind(View rootView) {
        // The cast requires the view to be a LinearLayout; any other view throws
        // ClassCastException before any lookup runs.
        return new ProfileLandingPageBinding((LinearLayout) rootView);
    }
    /** The toolbar part. */
    public static final class ToolbarPart implements ViewBinding {
        private final Toolbar rootView;

        ToolbarPart(Toolbar rootView) {
            this.rootView = rootView;
        }

        @Override
        public Toolbar getRoot() {
            return rootView;
        }
    }
    /** The toolbarShadow part. */
    public static final class ToolbarShadow implements ViewBinding {
        private final View rootView;

        ToolbarShadow(View rootView) {
            this.rootView = rootView;
        }

        @Override
        public View getRoot() {
            return rootView;
        }
    }
    /** The headerNoAccount part. */
    public static final class HeaderNoAccount implements ViewBinding {
        private final LinearLayout rootView;
        /**
         * This header's own bookings row. HeaderHasAccount keeps a separate one, looked up under
         * its own root.
         */
        public final ItemBookings itemBookings;

        HeaderNoAccount(LinearLayout rootView) {
            this.rootView = rootView;
            itemBookings = new ItemBookings(ViewBindings.findChildViewById(rootView, R.id.itemBookings));
        }

        @Override
        public LinearLayout getRoot() {
            return rootView;
        }
        /** The itemBookings part. */
        public static final class ItemBookings implements ViewBinding {
            private final LinearLayout rootView;
            public final TextView unfinishedBookingsCount;

            ItemBookings(LinearLayout rootView) {
                this.rootView = rootView;
                unfinishedBookingsCount = ViewBindings.findChildViewById(rootView, R.id.unfinishedBookingsCount);
            }

            @Override
            public LinearLayout getRoot() {
                return rootView;
            }
        }
    }
    /** The headerHasAccount part. */
    public static final class HeaderHasAccount implements ViewBinding {
        private final LinearLayout rootView;
        public final TextView nameText;
        public final TextView emailText;
        public final TextView phoneText;
        public final LinearLayout companyGroup;
        public final TextView companyNameText;
        public final TextView companyEmailText;
        public final Button editProfileButton;
        public final ItemBookings itemBookings;
        public final Button paymentButton;
        public final Button vouchersButton;
        public final Button communicationButton;

        HeaderHasAccount(LinearLayout rootView) {
            this.rootView = rootView;
            nameText = ViewBindings.findChildViewById(rootView, R.id.nameText);
            emailText = ViewBindings.findChildViewById(rootView, R.id.emailText);
            phoneText = ViewBindings.findChildViewById(rootView, R.id.phoneText);
            companyGroup = ViewBindings.findChildViewById(rootView, R.id.companyGroup);
            companyNameText = ViewBindings.findChildViewById(rootView, R.id.companyNameText);
            companyEmailText = ViewBindings.findChildViewById(rootView, R.id.companyEmailText);
            editProfileButton = ViewBindings.findChildViewById(rootView, R.id.editProfileButton);
            itemBookings = new ItemBookings(ViewBindings.findChildViewById(rootView, R.id.itemBookings));
            paymentButton = ViewBindings.findChildViewById(rootView, R.id.paymentButton);
            vouchersButton = ViewBindings.findChildViewById(rootView, R.id.vouchersButton);
            communicationButton = ViewBindings.findChildViewById(rootView, R.id.communicationButton);
        }

        @Override
        public LinearLayout getRoot() {
            return rootView;
        }
        /** The itemBookings part. */
        public static final class ItemBookings implements ViewBinding {
            private final LinearLayout rootView;
            public final TextView unfinishedBookingsCount;

            ItemBookings(LinearLayout rootView) {
                this.rootView = rootView;
                unfinishedBookingsCount = ViewBindings.findChildViewById(rootView, R.id.unfinishedBookingsCount);
            }

            @Override
            public LinearLayout getRoot() {
                return rootView;
            }
        }
    }
}
