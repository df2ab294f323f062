/*
 * Binds the contact layout: a LinearLayout root holding a toolbar, an info panel, a scroll view
 * and three text views. bind casts the root, and the constructor looks each view up once. The
 * toolbar and info panel roots are wrapped in small bindings that expose only getRoot.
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

/** Views of fragment_contact. */
public final class FragmentContactBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ActionBar actionBar;
    public final InfoPanel infoPanel;
    public final NestedScrollView scrollView;
    public final TextView detailsLayout;
    public final TextView summaryLayout;
    public final TextView bottomLayout;

    private FragmentContactBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // The lookup's result is cast to Toolbar on its way into ActionBar, so a view of another
        // class under R.id.actionBar fails here. A missing id gives an ActionBar whose root is
        // null.
        actionBar = new ActionBar(ViewBindings.findChildViewById(rootView, R.id.actionBar));
        infoPanel = new InfoPanel(ViewBindings.findChildViewById(rootView, R.id.infoPanel));
        scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
        // detailsLayout, summaryLayout and bottomLayout are all TextViews despite their names, and
        // each is cast on assignment.
        detailsLayout = ViewBindings.findChildViewById(rootView, R.id.detailsLayout);
        summaryLayout = ViewBindings.findChildViewById(rootView, R.id.summaryLayout);
        bottomLayout = ViewBindings.findChildViewById(rootView, R.id.bottomLayout);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached so the parent only lends layout parameters. addView runs only when
     * attachToParent is true, and then parent must be non-null.
     */
    public static FragmentContactBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_contact, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Throws ClassCastException unless rootView is a LinearLayout.
     */
    public static FragmentContactBinding bind(View rootView) {
        return new FragmentContactBinding((LinearLayout) rootView);
    }
    /** The actionBar part. */
    public static final class ActionBar implements ViewBinding {
        private final Toolbar rootView;

        ActionBar(Toolbar rootView) {
            this.rootView = rootView;
        }

        @Override
        public Toolbar getRoot() {
            return rootView;
        }
    }
    /** The infoPanel part. */
    public static final class InfoPanel implements ViewBinding {
        /**
         * Typed as View, so the panel's root may be any view class and no cast can fail.
         */
        private final View rootView;

        InfoPanel(View rootView) {
            this.rootView = rootView;
        }

        @Override
        public View getRoot() {
            return rootView;
        }
    }
}
