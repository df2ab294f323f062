/*
 * Helpers that give dialogs their outer margins. resolvePadding reads four inset dimensions from
 * dialog style attributes, falling back to dimension resources for any the style leaves unset, and
 * mirrors start and end for right-to-left layouts. createInsetDrawable then shrinks a background
 * drawable by the resulting left, top, right and bottom amounts.
 */
package app.dialog;

import app.res.StyleableRes;
import app.res.TextRes;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.view.View;

import com.google.android.material.internal.l_2;

public abstract class DialogHelper {

    public static Rect resolvePadding(Context context, int defStyleRes, int themeRes) {
        TypedArray attrs = l_2.i(context, null,
                StyleableRes.alertDialogAttrs, defStyleRes, themeRes);

        int defaultInsetStart = context.getResources().getDimensionPixelSize(
                TextRes.dialogInsetStart);

        int defaultInsetTop = context.getResources().getDimensionPixelSize(
                TextRes.dialogInsetTop);

        int defaultInsetEnd = context.getResources().getDimensionPixelSize(
                TextRes.dialogInsetEnd);

        int defaultInsetBottom = context.getResources().getDimensionPixelSize(
                TextRes.dialogInsetBottom);

        int insetStart = attrs.getDimensionPixelSize(StyleableRes.insetStart, defaultInsetStart);
        int insetTop = attrs.getDimensionPixelSize(StyleableRes.insetTop, defaultInsetTop);
        int insetEnd = attrs.getDimensionPixelSize(StyleableRes.insetEnd, defaultInsetEnd);
        int insetBottom = attrs.getDimensionPixelSize(StyleableRes.insetBottom, defaultInsetBottom);

        // All four values are read before recycling, since a TypedArray must not be used after
        // recycle.
        attrs.recycle();

        // Swap start and end insets for right-to-left layouts.
        if (context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            int tmp = insetEnd;
            insetEnd = insetStart;
            insetStart = tmp;
        }

        // Example: start 24 and end 16 in a right-to-left layout give left 16 and right 24, so the
        // larger margin lands on the right, where start is.
        return new Rect(insetStart, insetTop, insetEnd, insetBottom);
    }

    public static InsetDrawable createInsetDrawable(
            Drawable backgroundDrawable,
            Rect inset
    ) {
        return new InsetDrawable(backgroundDrawable, inset.left, inset.top, inset.right, inset.bottom);
    }

}
