/*
 * Binds a row whose LinearLayout root holds a CheckBox and a label text. Both inflate overloads
 * end in bind, which finds the two children by ID and then casts the root. It throws a
 * NullPointerException with the resource name of the first child that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res2.LayoutIds;
import app.res2.ViewIds;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding für eine Zeile mit Checkbox und Text.
 */
public final class CheckItemBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox selectBox;

    @NonNull
    public final TextView labelText;

    private CheckItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox selectBox, @NonNull TextView labelText) {
        this.rootView = rootView;
        this.selectBox = selectBox;
        this.labelText = labelText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no attachment and no layout params from a parent; the caller must add
        // the returned root to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CheckItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        View root = inflater.inflate(LayoutIds.checkItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckItemBinding bind(@NonNull View view) {
        int id = ViewIds.checkBox;
        CheckBox selectBox = (CheckBox) ViewBindings.findChildViewById(view, id);
        if (selectBox == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = ViewIds.checkLabel;
        TextView labelText = (TextView) ViewBindings.findChildViewById(view, id);
        if (labelText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // A root that is not a LinearLayout fails here with ClassCastException, and only after
        // both children have been found.
        return new CheckItemBinding((LinearLayout) view, selectBox, labelText);
    }
}
