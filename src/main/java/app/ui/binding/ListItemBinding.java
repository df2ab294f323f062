/*
 * Binds a list row whose LinearLayout root holds a name text, an image and a detail text. inflate
 * creates the row from the layout resource and calls bind. bind finds the three children by ID in
 * order and throws a NullPointerException with the resource name of the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res2.LayoutIds;
import app.res2.ViewIds;
import androidx.viewbinding.ViewBindings;

/**
 * Binding für ein LinearLayout mit Bild und zwei Texten.
 */
public final class ListItemBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final TextView detailText;

    private ListItemBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView nameText,
            @NonNull ImageView avatarImage,
            @NonNull TextView detailText
    ) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.avatarImage = avatarImage;
        this.detailText = detailText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemBinding bind(@NonNull View view) {
        // Lookup order is name, image, detail, so a row lacking both the image and the detail
        // reports only itemImage.
        int id = ViewIds.itemName;
        TextView nameText = (TextView) ViewBindings.findChildViewById(view, id);
        if (nameText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = ViewIds.itemImage;
        ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(view, id);
        if (avatarImage == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = ViewIds.itemDetail;
        TextView detailText = (TextView) ViewBindings.findChildViewById(view, id);
        if (detailText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // The root is cast last; a root that is not a LinearLayout gives ClassCastException once
        // all three children exist.
        return new ListItemBinding((LinearLayout) view, nameText, avatarImage, detailText);
    }

    @NonNull
    public static ListItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent is used only for layout params. When attachToParent is true it also receives
        // the view through addView, so it must be non-null.
        View view = inflater.inflate(LayoutIds.listItem, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
