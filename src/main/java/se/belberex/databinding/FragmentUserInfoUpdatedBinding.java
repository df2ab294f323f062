/*
 * Binds a layout holding an icon, a title, a message and an action button under a LinearLayout
 * root. inflate builds the tree, bind casts the root, and the constructor looks each view up once.
 */
package se.belberex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import se.belberex.R;

/** Views of fragment_user_info_updated. */
public final class FragmentUserInfoUpdatedBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView iconView;
    public final TextView titleText;
    public final TextView message;
    public final Button actionButton;

    /**
     * Each lookup returns null when the id is missing and casts the found view to the field's
     * type, failing with ClassCastException on a mismatch.
     */
    private FragmentUserInfoUpdatedBinding(LinearLayout rootView) {
        this.rootView = rootView;
        iconView = ViewBindings.findChildViewById(rootView, R.id.iconView);
        titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
        message = ViewBindings.findChildViewById(rootView, R.id.message);
        actionButton = ViewBindings.findChildViewById(rootView, R.id.actionButton);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The tree is built detached, attached to parent only on request, and then bound.
     */
    public static FragmentUserInfoUpdatedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_user_info_updated, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Throws ClassCastException unless rootView is a LinearLayout.
     */
    public static FragmentUserInfoUpdatedBinding bind(View rootView) {
        return new FragmentUserInfoUpdatedBinding((LinearLayout) rootView);
    }
}
