/*
 * Binds an existing view that contains an ImageButton, an icon, and title and subtitle texts.
 * There is no inflate method, so the caller must inflate or include the layout first and pass its
 * ConstraintLayout root to bind. bind resolves four IDs in order and throws a NullPointerException
 * naming the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res2.ViewIds;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding mit Bildschaltfläche, Icon und zwei Texten.
 */
public final class ButtonBarBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    private ButtonBarBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageButton closeButton,
            @NonNull ImageView iconImage,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText
    ) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonBarBinding bind(@NonNull View view) {
        // Cast to ImageButton, so a view of another class under this ID raises ClassCastException
        // instead.
        int id = ViewIds.barButton;
        ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(view, id);
        if (closeButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // leadingIcon and secondaryText are also looked up by ActionCardBinding. Each search is
        // limited to the given view's tree, so other layouts that use these IDs do not interfere.
        id = ViewIds.leadingIcon;
        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, id);
        if (iconImage == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = ViewIds.barTitle;
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = ViewIds.secondaryText;
        TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // The root cast happens last, after all four children have been found.
        return new ButtonBarBinding((ConstraintLayout) view, closeButton, iconImage, titleText, subtitleText);
    }
}
