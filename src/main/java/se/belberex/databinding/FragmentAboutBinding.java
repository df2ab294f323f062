/*
 * Holds typed references to the views of the fragment_about layout, each looked up once by id when
 * the layout is bound. inflate inflates the layout without attaching it, adds it to the parent
 * only when asked, and then binds it. bind expects the root view to be a LinearLayout. The two
 * included layouts are wrapped in nested binding classes that expose only their root view, the
 * footer's typed as a Toolbar.
 */
package se.belberex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import se.belberex.R;

/** Views of fragment_about. */
public final class FragmentAboutBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final IncludedFooter includedFooter;
    public final IncludedInfo includedInfo;
    public final NestedScrollView scrollContainer;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;

    /**
     * All lookups run once, here; findChildViewById gives null for an id it cannot find, and an
     * included part would then wrap a null root.
     */
    private FragmentAboutBinding(LinearLayout rootView) {
        this.rootView = rootView;
        includedFooter = new IncludedFooter(ViewBindings.findChildViewById(rootView, R.id.includedFooter));
        includedInfo = new IncludedInfo(ViewBindings.findChildViewById(rootView, R.id.includedInfo));
        scrollContainer = ViewBindings.findChildViewById(rootView, R.id.scrollContainer);
        titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
        subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitleText);
        labelOne = ViewBindings.findChildViewById(rootView, R.id.labelOne);
        labelTwo = ViewBindings.findChildViewById(rootView, R.id.labelTwo);
        labelThree = ViewBindings.findChildViewById(rootView, R.id.labelThree);
        labelFour = ViewBindings.findChildViewById(rootView, R.id.labelFour);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentAboutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the parent still supplies layout params, while
        // attaching depends on attachToParent; parent must not be null when that is true.
        View root = inflater.inflate(R.layout.fragment_about, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentAboutBinding bind(View rootView) {
        // Any root that is not a LinearLayout fails this cast with a ClassCastException.
        return new FragmentAboutBinding((LinearLayout) rootView);
    }
    /** The includedFooter part. */
    public static final class IncludedFooter implements ViewBinding {
        private final Toolbar rootView;

        /**
         * Package-private, so only the outer binding's constructor makes it, from the view found
         * under includedFooter.
         */
        IncludedFooter(Toolbar rootView) {
            this.rootView = rootView;
        }

        @Override
        public Toolbar getRoot() {
            return rootView;
        }
    }
    /** The includedInfo part. */
    public static final class IncludedInfo implements ViewBinding {
        private final View rootView;

        IncludedInfo(View rootView) {
            this.rootView = rootView;
        }

        @Override
        public View getRoot() {
            return rootView;
        }
    }
}
