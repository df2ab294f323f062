/*
 * Binds the progress_item layout to one text view, exposed as message, and one progress bar. Both
 * inflate overloads end in bind, which returns the binding or throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import app.res2.LayoutIds;
import app.res2.ViewIds;

public final class ProgressItemBinding {
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView message;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * The titleText parameter is stored in the message field.
     */
    private ProgressItemBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull TextView titleText,
        @NonNull ProgressBar progressBar
    ) {
        this.rootView = rootView;
        this.message = titleText;
        this.progressBar = progressBar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build the root's layout params from, so
        // the root's layout_ attributes are not applied. false is the only valid choice here,
        // since there is nothing to attach to.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProgressItemBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        View root = inflater.inflate(LayoutIds.progress_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgressItemBinding bind(@NonNull View rootView) {
        // Each lookup breaks out of the block with the id of the first missing view.
        int id;
        missingId: {
            // The message field is bound to the id progressText.
            id = ViewIds.progressText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.progressBar;
            // Looked up only after progressText is found, so a layout missing both views reports
            // progressText.
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout without a check, so a different root type fails
            // here with ClassCastException.
            return new ProgressItemBinding((ConstraintLayout) rootView, titleText, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
