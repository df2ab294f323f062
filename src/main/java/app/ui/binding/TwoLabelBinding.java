/*
 * Binds the two_label layout, whose root is a FrameLayout, to its two text views. inflate creates
 * the tree and delegates to bind, which throws naming whichever of the two ids is missing first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import app.res2.LayoutIds;
import app.res2.ViewIds;

public final class TwoLabelBinding {
    /**
     * Root of the layout. bind casts it to FrameLayout without checking, so only layouts with that
     * root type can be bound.
     */
    private final FrameLayout rootView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    private TwoLabelBinding(
        @NonNull FrameLayout rootView,
        @NonNull TextView firstText,
        @NonNull TextView secondText
    ) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TwoLabelBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The parent is given only for layout params. attachToParent true needs a non-null parent,
        // because addView is called on it directly.
        View root = inflater.inflate(LayoutIds.two_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TwoLabelBinding bind(@NonNull View rootView) {
        // Each lookup breaks out of the block with the id of the first missing view.
        int id;
        // The lookups run in order. If firstText is missing, the block breaks with id still set to
        // firstText, secondText is never looked up, and the message names firstText.
        missingId: {
            id = ViewIds.firstText;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = ViewIds.secondText;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            // The cast runs only after both views are found, so a non-FrameLayout root fails here
            // with ClassCastException.
            return new TwoLabelBinding((FrameLayout) rootView, firstText, secondText);
        }
        // getResourceName gives the readable package:type/entry name of the missing id for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
