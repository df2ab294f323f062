/*
 * Binds the email editing form: a toolbar, a title, a Material text input with its edit field, an
 * error line and a submit button. inflate creates the tree, bind casts its root to LinearLayout,
 * and the constructor resolves every view once, so the fields stay fixed for the binding's life.
 */
package se.belberex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import se.belberex.R;

/** Views of fragment_edit_email. */
public final class FragmentEditEmailBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ActionBar actionBar;
    public final TextView titleText;
    public final TextInputLayout inputLayout;
    public final TextInputEditText inputField;
    public final TextView errorMessage;
    public final Button submitButton;

    private FragmentEditEmailBinding(LinearLayout rootView) {
        this.rootView = rootView;
        actionBar = new ActionBar(ViewBindings.findChildViewById(rootView, R.id.actionBar));
        titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
        // inputLayout and inputField are looked up separately from the same root. Both are found
        // even though the field sits inside the layout, because each child's whole subtree is
        // searched.
        inputLayout = ViewBindings.findChildViewById(rootView, R.id.inputLayout);
        inputField = ViewBindings.findChildViewById(rootView, R.id.inputField);
        errorMessage = ViewBindings.findChildViewById(rootView, R.id.errorMessage);
        submitButton = ViewBindings.findChildViewById(rootView, R.id.submitButton);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The view is built detached, added to parent only when attachToParent is true, and then
     * bound.
     */
    public static FragmentEditEmailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_edit_email, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Throws ClassCastException if the root is not a LinearLayout.
     */
    public static FragmentEditEmailBinding bind(View rootView) {
        return new FragmentEditEmailBinding((LinearLayout) rootView);
    }
    /** The actionBar part. */
    public static final class ActionBar implements ViewBinding {
        /**
         * The toolbar's children are not bound; they are reachable only through getRoot.
         */
        private final Toolbar rootView;

        ActionBar(Toolbar rootView) {
            this.rootView = rootView;
        }

        @Override
        public Toolbar getRoot() {
            return rootView;
        }
    }
}
