/*
 * Inflates or binds a header row made of two icons and five texts. inflate loads the layout,
 * attaches it to the container if asked, and hands the new view to bind. bind looks up the ids one
 * after another and throws a NullPointerException that names the first one not found. The root is
 * cast to ConstraintLayout only after every lookup succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutIds;
import app.res2.ViewIds;

public final class ItemHeaderBinding {
    private final ConstraintLayout rootView;

    public final TextView amountText;

    public final TextView detailText;

    public final TextView labelText;

    public final ImageView leftIcon;

    public final TextView noteText;

    public final ImageView rightIcon;

    public final TextView valueText;

    private ItemHeaderBinding(ConstraintLayout rootView, ImageView leftIcon, ImageView rightIcon,
            TextView labelText, TextView valueText, TextView detailText, TextView noteText,
            TextView amountText) {
        this.rootView = rootView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.labelText = labelText;
        this.valueText = valueText;
        this.detailText = detailText;
        this.noteText = noteText;
        this.amountText = amountText;
    }

    public static ItemHeaderBinding bind(View rootView) {
        int id;
        // The left icon is looked up by the secondaryItem id, which PriceItemBinding also uses for
        // a TextView; each lookup only searches beneath its own root.
        id = ViewIds.secondaryItem;
        ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
        if (leftIcon != null) {
            id = ViewIds.headerRightIcon;
            ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon != null) {
                id = ViewIds.headerLabel;
                TextView labelText = ViewBindings.findChildViewById(rootView, id);
                if (labelText != null) {
                    id = ViewIds.headerValue;
                    TextView valueText = ViewBindings.findChildViewById(rootView, id);
                    if (valueText != null) {
                        id = ViewIds.headerDetail;
                        TextView detailText = ViewBindings.findChildViewById(rootView, id);
                        if (detailText != null) {
                            id = ViewIds.headerNote;
                            TextView noteText = ViewBindings.findChildViewById(rootView, id);
                            if (noteText != null) {
                                id = ViewIds.headerAmount;
                                TextView amountText = ViewBindings.findChildViewById(rootView, id);
                                // Reached only when all seven children are non-null; an ImageView
                                // or TextView of the wrong class under one of these ids fails with
                                // ClassCastException at its lookup.
                                if (amountText != null) {
                                    return new ItemHeaderBinding((ConstraintLayout) rootView,
                                            leftIcon,
                                            rightIcon,
                                            labelText,
                                            valueText,
                                            detailText,
                                            noteText,
                                            amountText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message names the id held at the moment of the failed lookup, for example
        // ViewIds.headerNote when only that view is missing.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * When attachToParent is true, container must be non-null, because addView is called on it.
     */
    public static ItemHeaderBinding inflate(LayoutInflater inflater, ViewGroup container,
            boolean attachToParent) {
        // Passing false keeps the inflater from attaching, while container still supplies layout
        // parameters; attaching is then done by hand below.
        View root = inflater.inflate(LayoutIds.itemHeader, container, false);
        if (attachToParent) {
            // Attaching before bind means a failed lookup throws after the view is already in
            // container.
            container.addView(root);
        }
        // bind receives the inflated root, so its cast to ConstraintLayout needs that layout's top
        // view to be a ConstraintLayout.
        return bind(root);
    }
}
