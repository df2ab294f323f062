/*
 * Binds a name-icon-value row: bind finds the name text, the icon and the value text in that
 * order, throws a NullPointerException naming the first id not found, and otherwise casts the root
 * to ConstraintLayout for getRoot to return.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res2.ViewIds;

public final class NameValueBinding {
    private final ConstraintLayout rootView;

    public final ImageView iconView;

    public final TextView nameText;

    public final TextView valueText;

    /**
     * The parameters follow the lookup order (name, icon, value), while the fields are declared
     * icon first.
     */
    private NameValueBinding(ConstraintLayout rootView, TextView nameText, ImageView iconView,
            TextView valueText) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.iconView = iconView;
        this.valueText = valueText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each lookup searches beneath the given root, and id keeps the id of the latest lookup so the
     * throw can name it.
     */
    public static NameValueBinding bind(View rootView) {
        int id;
        id = ViewIds.nameValueName;
        TextView nameText = ViewBindings.findChildViewById(rootView, id);
        if (nameText != null) {
            id = ViewIds.nameValueIcon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView != null) {
                id = ViewIds.nameValueValue;
                TextView valueText = ViewBindings.findChildViewById(rootView, id);
                if (valueText != null) {
                    return new NameValueBinding((ConstraintLayout) rootView,
                            nameText,
                            iconView,
                            valueText);
                }
            }
        }
        // Example: if only the icon is missing, nameText is found, id becomes
        // ViewIds.nameValueIcon, and that resource name ends the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
