/*
 * Holds the edit_name layout's views. inflate or bind looks up each child by id once, and the
 * public fields hand those views out. The root must be a LinearLayout, and the toolbar child is
 * wrapped in ToolbarPart.
 */
package app.ui.binding;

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

/** Views of edit_name. */
public final class EditNameBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ToolbarPart toolbar;
    public final TextInputLayout firstnameLayout;
    public final TextInputEditText firstNameEditText;
    public final TextInputLayout lastnameLayout;
    public final TextInputEditText lastNameEditText;
    public final TextView error;
    public final Button saveBtn;

    private EditNameBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // The view found at R.id.toolbar is typed as Toolbar through ToolbarPart's constructor; a
        // view of another type there fails with ClassCastException.
        toolbar = new ToolbarPart(ViewBindings.findChildViewById(rootView, R.id.toolbar));
        firstnameLayout = ViewBindings.findChildViewById(rootView, R.id.firstnameLayout);
        firstNameEditText = ViewBindings.findChildViewById(rootView, R.id.firstNameEditText);
        lastnameLayout = ViewBindings.findChildViewById(rootView, R.id.lastnameLayout);
        lastNameEditText = ViewBindings.findChildViewById(rootView, R.id.lastNameEditText);
        error = ViewBindings.findChildViewById(rootView, R.id.error);
        saveBtn = ViewBindings.findChildViewById(rootView, R.id.saveBtn);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static EditNameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the root gets layout params from the parent, then adds it
        // by hand when asked; parent must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.edit_name, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static EditNameBinding bind(View rootView) {
        // Throws ClassCastException if the root is not a LinearLayout.
        return new EditNameBinding((LinearLayout) rootView);
    }
    /** The toolbar part. */
    public static final class ToolbarPart implements ViewBinding {
        private final Toolbar rootView;

        /**
         * Package-private, so only EditNameBinding creates a ToolbarPart.
         */
        ToolbarPart(Toolbar rootView) {
            this.rootView = rootView;
        }

        @Override
        public Toolbar getRoot() {
            return rootView;
        }
    }
}
