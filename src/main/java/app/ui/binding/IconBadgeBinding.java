/*
 * Looks up the views of an icon-and-badge layout: a container, three image views, title and
 * subtitle texts, and a badge layout with its text. bind searches the ids in that order beneath
 * the root. It stops at the first one not found and throws a NullPointerException naming that id.
 * When all are found, it casts the root to ConstraintLayout and passes everything to the private
 * constructor. getRoot returns that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res2.ViewIds;

public final class IconBadgeBinding {
    private final ConstraintLayout rootView;

    /**
     * A nested ConstraintLayout found by the badgeLayout id; badgeText is looked up separately by
     * its own id, not searched inside this layout.
     */
    public final ConstraintLayout badgeLayout;

    public final TextView badgeText;

    /**
     * Found beneath the root by the badgeContainer id, so it is not the root itself.
     */
    public final ConstraintLayout container;

    public final ImageView iconA;

    public final ImageView iconB;

    public final ImageView iconC;

    public final TextView subtitleText;

    public final TextView titleText;

    /**
     * The parameter order matches the lookup order in bind, which puts titleText between iconB and
     * iconC, not the order the fields are declared in.
     */
    private IconBadgeBinding(ConstraintLayout rootView, ConstraintLayout container, ImageView iconA,
            ImageView iconB, TextView titleText, ImageView iconC, TextView subtitleText,
            ConstraintLayout badgeLayout, TextView badgeText) {
        this.rootView = rootView;
        this.container = container;
        this.iconA = iconA;
        this.iconB = iconB;
        this.titleText = titleText;
        this.iconC = iconC;
        this.subtitleText = subtitleText;
        this.badgeLayout = badgeLayout;
        this.badgeText = badgeText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * id is reassigned before every lookup so the final throw can report which one returned null;
     * a view found under the right id but of another class fails with ClassCastException instead.
     */
    public static IconBadgeBinding bind(View rootView) {
        int id;
        id = ViewIds.badgeContainer;
        ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container != null) {
            id = ViewIds.badgeFirstIcon;
            ImageView iconA = ViewBindings.findChildViewById(rootView, id);
            if (iconA != null) {
                id = ViewIds.badgeSecondIcon;
                ImageView iconB = ViewBindings.findChildViewById(rootView, id);
                if (iconB != null) {
                    id = ViewIds.badgeTitle;
                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = ViewIds.badgeThirdIcon;
                        ImageView iconC = ViewBindings.findChildViewById(rootView, id);
                        if (iconC != null) {
                            id = ViewIds.badgeSubtitle;
                            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                            if (subtitleText != null) {
                                id = ViewIds.badgeLayout;
                                ConstraintLayout badgeLayout = ViewBindings.findChildViewById(rootView, id);
                                if (badgeLayout != null) {
                                    id = ViewIds.badgeText;
                                    TextView badgeText = ViewBindings.findChildViewById(rootView, id);
                                    if (badgeText != null) {
                                        // Reached only after all eight lookups succeed; the root
                                        // is cast to ConstraintLayout only at this point.
                                        return new IconBadgeBinding((ConstraintLayout) rootView,
                                                container,
                                                iconA,
                                                iconB,
                                                titleText,
                                                iconC,
                                                subtitleText,
                                                badgeLayout,
                                                badgeText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if badgeTitle is missing but both icons before it exist, id holds
        // ViewIds.badgeTitle here and its resource name ends the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
