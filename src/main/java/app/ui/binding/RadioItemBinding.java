/*
 * Binds the radio_item layout to typed fields. These cover a thumbnail, a badge, a barrier, a
 * check box, two text views, a radio group and two radio buttons, plus a container field. inflate
 * builds the tree and passes it to bind, which checks each id in turn and throws naming the first
 * one that is missing. Unlike every other field, container is not found by id. It is the root
 * itself cast to ConstraintLayout, so it and the private root field refer to the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import app.res2.LayoutIds;
import app.res2.ViewIds;

public final class RadioItemBinding {
    /**
     * Refers to the same object as container, because bind passes the cast root for both
     * constructor arguments.
     */
    private final ConstraintLayout rootView;

    /**
     * A Barrier is a ConstraintLayout helper view. It is located by id like the other views, so a
     * layout without it fails to bind.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final RadioButton radioFirst;

    @NonNull
    public final RadioButton radioSecond;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final ImageView badge;

    /**
     * Not looked up by id, so it can never be the view named in the missing-view message.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Parameters follow the lookup order in bind. Same-typed pairs (two ImageViews, two
     * RadioButtons, two TextViews) still compile when swapped, but then bind the wrong views.
     */
    private RadioItemBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView thumbnail,
        @NonNull Barrier barrier,
        @NonNull ImageView badge,
        @NonNull RadioButton radioFirst,
        @NonNull ConstraintLayout container,
        @NonNull CheckBox checkBox,
        @NonNull TextView titleText,
        @NonNull TextView subtitleText,
        @NonNull RadioGroup radioGroup,
        @NonNull RadioButton radioSecond
    ) {
        this.rootView = rootView;
        this.thumbnail = thumbnail;
        this.barrier = barrier;
        this.badge = badge;
        this.radioFirst = radioFirst;
        this.container = container;
        this.checkBox = checkBox;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.radioGroup = radioGroup;
        this.radioSecond = radioSecond;
    }

    @NonNull
    public static RadioItemBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // parent is passed only for layout params. attachToParent true requires a non-null parent,
        // since addView is called on it.
        View root = inflater.inflate(LayoutIds.radio_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RadioItemBinding bind(@NonNull View rootView) {
        // Each lookup breaks out of the block with the id of the first missing view.
        int id;
        // id holds the last lookup tried, so a break reports exactly that view. For example, if
        // thumbnail and barrier are found but badge is not, the message names badge, and no later
        // lookup or cast runs.
        missingId: {
            id = ViewIds.thumbnail;
            ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            id = ViewIds.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = ViewIds.badge;
            ImageView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            id = ViewIds.radioFirst;
            RadioButton radioFirst = ViewBindings.findChildViewById(rootView, id);
            if (radioFirst == null) {
                break missingId;
            }

            // The cast sits between lookups. If the first four views are found and the root is not
            // a ConstraintLayout, ClassCastException is thrown here, before checkBox is looked up.
            // If an earlier view is missing, the missing-view exception comes first instead.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = ViewIds.checkBox;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = ViewIds.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Bound from id subtitle.
            id = ViewIds.subtitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.radioGroup;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = ViewIds.radioSecond;
            RadioButton radioSecond = ViewBindings.findChildViewById(rootView, id);
            if (radioSecond == null) {
                break missingId;
            }

            // The root is cast again for the rootView argument. That cast cannot fail, because the
            // same cast above already succeeded.
            return new RadioItemBinding((ConstraintLayout) rootView, thumbnail, barrier, badge,
                radioFirst, container, checkBox, titleText, subtitleText, radioGroup,
                radioSecond);
        }
        // The failed id is converted to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
