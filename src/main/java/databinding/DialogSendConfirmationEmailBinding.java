/*
 * Holds typed references to the views of the send-confirmation-email dialog, so callers skip id
 * lookups. Both inflate and bind end in the private constructor, which looks up every view once
 * below the LinearLayout root and keeps each in a final field. The nested ToolbarInclude wraps the
 * included toolbar bar as a binding of its own with a FrameLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import se.belberex.R;
import se.belberex.ui.LoadingButton;

/** Views of dialog_send_confirmation_email. */
public final class DialogSendConfirmationEmailBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ToolbarInclude toolbarInclude;
    public final MaterialToolbar toolbar;
    public final NestedScrollView scrollView;
    public final TextInputLayout inputLayout;
    public final TextInputEditText emailInput;
    public final TextView errorMessage;
    public final TextView errorText;
    public final LoadingButton submitButton;

    /**
     * Each lookup searches the descendants of the root by id; an id absent from the layout leaves
     * its field null instead of failing here.
     */
    private DialogSendConfirmationEmailBinding(LinearLayout rootView) {
        this.rootView = rootView;
        toolbarInclude = new ToolbarInclude(ViewBindings.findChildViewById(rootView, R.id.toolbarInclude));
        toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
        inputLayout = ViewBindings.findChildViewById(rootView, R.id.inputLayout);
        emailInput = ViewBindings.findChildViewById(rootView, R.id.emailInput);
        errorMessage = ViewBindings.findChildViewById(rootView, R.id.errorMessage);
        errorText = ViewBindings.findChildViewById(rootView, R.id.errorText);
        submitButton = ViewBindings.findChildViewById(rootView, R.id.submitButton);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The view is inflated with attachToRoot false and added afterwards, so the parent can supply
     * layout params either way. When attachToParent is true, parent must not be null, or addView
     * throws.
     */
    public static DialogSendConfirmationEmailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_send_confirmation_email, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * The view passed in must be the layout's LinearLayout root; any other view type fails the
     * cast with a ClassCastException.
     */
    public static DialogSendConfirmationEmailBinding bind(View rootView) {
        return new DialogSendConfirmationEmailBinding((LinearLayout) rootView);
    }

    /** The bar holding the toolbar; activated while the content is scrolled. */
    public static final class ToolbarInclude implements ViewBinding {
        private final FrameLayout rootView;

        ToolbarInclude(FrameLayout rootView) {
            this.rootView = rootView;
        }

        @Override
        public FrameLayout getRoot() {
            return rootView;
        }
    }
}
