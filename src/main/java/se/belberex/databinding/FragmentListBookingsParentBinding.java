/*
 * Binds the tabbed bookings layout: a toolbar, a TabLayout and a ViewPager under a LinearLayout
 * root. The constructor looks each one up once. The toolbar is wrapped in a binding that exposes
 * only its root, and the tabs and pager are held as found, with nothing here linking them.
 */
package se.belberex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import se.belberex.R;

/** Views of fragment_list_bookings_parent. */
public final class FragmentListBookingsParentBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final NavigationToolbar navigationToolbar;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    private FragmentListBookingsParentBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // The found view is cast to Toolbar for NavigationToolbar, so another class under that id
        // fails here with ClassCastException.
        navigationToolbar = new NavigationToolbar(ViewBindings.findChildViewById(rootView, R.id.navigationToolbar));
        tabLayout = ViewBindings.findChildViewById(rootView, R.id.tabLayout);
        viewPager = ViewBindings.findChildViewById(rootView, R.id.viewPager);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Builds the tree detached and calls addView on parent only when attachToParent is true, so
     * parent must then be non-null.
     */
    public static FragmentListBookingsParentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_list_bookings_parent, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Throws ClassCastException unless rootView is a LinearLayout.
     */
    public static FragmentListBookingsParentBinding bind(View rootView) {
        return new FragmentListBookingsParentBinding((LinearLayout) rootView);
    }

    /** The included toolbar. */
    public static final class NavigationToolbar implements ViewBinding {
        private final Toolbar rootView;

        NavigationToolbar(Toolbar rootView) {
            this.rootView = rootView;
        }

        @Override
        public Toolbar getRoot() {
            return rootView;
        }
    }
}
