/*
 * Binds a form screen whose ConstraintLayout root holds a LoadingButton, a text input with its
 * TextInputLayout, helper, error and hint texts, an included sub-layout, a NestedScrollView, two
 * more texts and a MaterialToolbar. inflate builds the tree from the layout resource and calls
 * bind, which resolves eleven IDs in a fixed order and throws a NullPointerException naming the
 * first missing one. The included view is not stored directly; it is passed to
 * PlaceholderBinding.bind during the same pass. The root cast comes last.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.res2.LayoutIds;
import app.res2.ViewIds;
import se.belberex.ui.LoadingButton;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding für ein Formular mit Toolbar, Eingabefeld und Texten.
 */
public final class LoginFormBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LoadingButton submitButton;

    /**
     * Found by its own ID, independently of inputLayout; bind does not check that this field sits
     * inside that layout.
     */
    @NonNull
    public final TextInputEditText inputField;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final TextView helperText;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final TextView hintText;

    /**
     * Holds the result of PlaceholderBinding.bind on the view found under formInclude, not that
     * view itself.
     */
    @NonNull
    public final PlaceholderBinding toolbarInclude;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Separate from toolbarInclude: it is looked up by the formToolbar ID within the root's tree.
     */
    @NonNull
    public final MaterialToolbar toolbar;

    private LoginFormBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull LoadingButton submitButton,
            @NonNull TextInputEditText inputField,
            @NonNull TextInputLayout inputLayout,
            @NonNull TextView helperText,
            @NonNull TextView errorText,
            @NonNull TextView hintText,
            @NonNull PlaceholderBinding toolbarInclude,
            @NonNull NestedScrollView scrollView,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull MaterialToolbar toolbar
    ) {
        // bind has null-checked every argument before this runs.
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.inputField = inputField;
        this.inputLayout = inputLayout;
        this.helperText = helperText;
        this.errorText = errorText;
        this.hintText = hintText;
        this.toolbarInclude = toolbarInclude;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added only by the explicit addView, which requires
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.loginForm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginFormBinding bind(@NonNull View view) {
        int id = ViewIds.formSubmit;
        LoadingButton submitButton = (LoadingButton) ViewBindings.findChildViewById(view, id);
        if (submitButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = ViewIds.formInput;
        // Cast to TextInputEditText; a view of another class under this ID fails with
        // ClassCastException.
        TextInputEditText inputField = (TextInputEditText) ViewBindings.findChildViewById(view, id);
        if (inputField == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = ViewIds.formInputLayout;
        TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
        if (inputLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = ViewIds.formHelper;
        TextView helperText = (TextView) ViewBindings.findChildViewById(view, id);
        if (helperText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = ViewIds.formError;
        TextView errorText = (TextView) ViewBindings.findChildViewById(view, id);
        if (errorText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = ViewIds.formHint;
        TextView hintText = (TextView) ViewBindings.findChildViewById(view, id);
        if (hintText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = ViewIds.formInclude;
        // Fetched as plain View, because it is only needed as the input to PlaceholderBinding.bind
        // below.
        View includeView = ViewBindings.findChildViewById(view, id);
        if (includeView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // Runs before the remaining lookups, so anything PlaceholderBinding.bind throws surfaces
        // before a missing formScroll, primaryText, secondaryText or formToolbar is reported.
        PlaceholderBinding toolbarInclude = PlaceholderBinding.bind(includeView);
        id = ViewIds.formScroll;
        NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(view, id);
        if (scrollView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = ViewIds.primaryText;
        // primaryText and secondaryText are IDs shared with other bindings in this package. The
        // search is limited to this view's tree, so their use in other layouts does not matter
        // here.
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = ViewIds.secondaryText;
        TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = ViewIds.formToolbar;
        MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // The root is cast to ConstraintLayout only after all eleven lookups and the nested bind
        // have succeeded.
        return new LoginFormBinding(
                (ConstraintLayout) view,
                submitButton,
                inputField,
                inputLayout,
                helperText,
                errorText,
                hintText,
                toolbarInclude,
                scrollView,
                titleText,
                subtitleText,
                toolbar
        );
    }
}
