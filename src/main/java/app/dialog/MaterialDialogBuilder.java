/*
 * Builds AlertDialogs with a shaped, colored background drawn inside theme-defined insets. The
 * constructor wraps the context with the dialog theme overlay, resolves the insets through
 * DialogHelper, takes the background color from the dialog style with the theme's backgroundColor
 * as fallback, and applies the theme's dialog corner radius. a() then builds the dialog and puts
 * that background, and an OutsideTouchListener using the same insets, on its window.
 */
package app.dialog;

import app.res.AttrRes;
import app.res.MessageRes;
import app.res.StyleableRes;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.ListAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.view.ViewCompat;

import attr.AttributeResolver;
import color.ColorResolver;
import shape.ShapedDrawable;
import theme.ThemeOverlay;

public class MaterialDialogBuilder extends AlertDialog.Builder {

    private static final int defaultStyleRes = AttrRes.dialogStyle;
    private static final int defaultThemeRes = MessageRes.defaultDialogStyle;
    private static final int overlayThemeAttr = AttrRes.dialogThemeOverlay;

    /**
     * Insets from DialogHelper.resolvePadding, used both for the window background inset and for
     * OutsideTouchListener's hit bounds, so the drawn and touchable areas match.
     */
    private final Rect padding;

    /**
     * Set in the constructor to a ShapedDrawable; a() wraps it in an inset drawable for the
     * window.
     */
    private Drawable background;

    public MaterialDialogBuilder(Context context) {
        this(context, 0);
    }

    public MaterialDialogBuilder(Context context, int themeResId) {
        // Both arguments come from static helpers working on the caller's context, because nothing
        // on this instance may be used before the superclass constructor runs.
        super(wrapContext(context), resolveThemeOrDefault(context, themeResId));

        Context ctx = b();
        Resources.Theme theme = ctx.getTheme();

        padding = DialogHelper.resolvePadding(ctx, defaultStyleRes, defaultThemeRes);
        int defaultColor = ColorResolver.resolveColor(ctx, AttrRes.backgroundColor, this.getClass().getCanonicalName());

        TypedArray a = ctx.obtainStyledAttributes(null, StyleableRes.alertDialogAttrs, defaultStyleRes, defaultThemeRes);
        // Falls back to defaultColor when the dialog style leaves the background color attribute
        // unset.
        int backgroundColor = a.getColor(StyleableRes.alertDialogBackgroundColor, defaultColor);
        a.recycle();

        ShapedDrawable background = new ShapedDrawable(ctx, null, defaultStyleRes, defaultThemeRes);
        background.initialize(ctx);
        background.setFillColor(ColorStateList.valueOf(backgroundColor));

        TypedValue tv = new TypedValue();
        theme.resolveAttribute(android.R.attr.dialogCornerRadius, tv, true);
        // The dimension is converted to pixels with the display metrics; for example, 28dp at
        // density 2.0 gives a corner of 56 pixels.
        float corner = tv.getDimension(b().getResources().getDisplayMetrics());

        // Only apply the theme's corner radius when it is a non-negative dimension.
        if (tv.type == TypedValue.TYPE_DIMENSION && corner >= 0) {
            background.setCornerRadius(corner);
        }

        this.background = background;
    }

    /**
     * Applies ThemeOverlay.wrap first, then layers the overlay theme on top only when one is
     * found; that theme is looked up on the unwrapped context.
     */
    private static Context wrapContext(Context context) {
        int theme = resolveOverlayTheme(context);
        Context wrappedContext = ThemeOverlay.wrap(context, null, defaultStyleRes, defaultThemeRes);

        if (theme == 0) {
            return wrappedContext;
        } else {
            return new ContextThemeWrapper(wrappedContext, theme);
        }
    }

    /**
     * Returns 0 when the overlay attribute cannot be resolved, which callers treat as no overlay
     * theme; otherwise the attribute's data.
     */
    private static int resolveOverlayTheme(Context context) {
        TypedValue value = AttributeResolver.resolve(context, overlayThemeAttr);
        if (value == null) {
            return 0;
        }

        return value.data;
    }

    /**
     * An explicit non-zero theme id wins; 0 falls back to the overlay theme, which can itself be
     * 0.
     */
    private static int resolveThemeOrDefault(Context context, int themeId) {
        if (themeId == 0) {
            return resolveOverlayTheme(context);
        } else {
            return themeId;
        }
    }

    /**
     * Each override casts the superclass result back to MaterialDialogBuilder so callers can keep
     * chaining methods declared here.
     */
    @Override
    public MaterialDialogBuilder setIcon(Drawable background) {
        return (MaterialDialogBuilder) super.setIcon(background);
    }

    public MaterialDialogBuilder setResourceId(int resId) {
        return (MaterialDialogBuilder) super.g(resId);
    }

    @Override
    public MaterialDialogBuilder h(CharSequence title) {
        return (MaterialDialogBuilder) super.h(title);
    }

    @Override
    public MaterialDialogBuilder i(int id, DialogInterface.OnClickListener listener) {
        return (MaterialDialogBuilder) super.i(id, listener);
    }

    public MaterialDialogBuilder setTextButton(CharSequence text, DialogInterface.OnClickListener listener) {
        return (MaterialDialogBuilder) super.j(text, listener);
    }

    public MaterialDialogBuilder setCancelListener(DialogInterface.OnCancelListener listener) {
        return (MaterialDialogBuilder) super.setOnCancelListener(listener);
    }

    public MaterialDialogBuilder setDismissListener(DialogInterface.OnDismissListener listener) {
        return (MaterialDialogBuilder) super.setOnDismissListener(listener);
    }

    @Override
    public MaterialDialogBuilder setOnKeyListener(DialogInterface.OnKeyListener listener) {
        return (MaterialDialogBuilder) super.setOnKeyListener(listener);
    }

    public MaterialDialogBuilder setResourceButton(int id, DialogInterface.OnClickListener listener) {
        return (MaterialDialogBuilder) super.n(id, listener);
    }

    public MaterialDialogBuilder setSecondTextButton(CharSequence text, DialogInterface.OnClickListener listener) {
        return (MaterialDialogBuilder) super.o(text, listener);
    }

    @Override
    public MaterialDialogBuilder setSingleChoiceItems(ListAdapter adapter, int checkedItem, DialogInterface.OnClickListener listener) {
        return (MaterialDialogBuilder) super.setSingleChoiceItems(adapter, checkedItem, listener);
    }

    public MaterialDialogBuilder setTextId(int msgId) {
        return (MaterialDialogBuilder) super.q(msgId);
    }

    @Override
    public MaterialDialogBuilder r(CharSequence message) {
        return (MaterialDialogBuilder) super.r(message);
    }

    public MaterialDialogBuilder setContentView(View view) {
        return (MaterialDialogBuilder) super.s(view);
    }

    /**
     * The window exists only on the dialog returned by super.a(), so styling happens after it is
     * built.
     */
    @Override
    public AlertDialog a() {
        AlertDialog dialog = super.a();

        Window window = dialog.getWindow();
        View decorationView = window.getDecorView();

        // The shaped background takes its elevation from a value read off the decor view before it
        // is wrapped in insets.
        if (background instanceof ShapedDrawable) {
            ((ShapedDrawable) background).setElevation(ViewCompat.s(decorationView));
        }

        window.setBackgroundDrawable(DialogHelper.createInsetDrawable(background, padding));
        // The listener gets the same padding as the background, so its computed dialog bounds line
        // up with the drawn card.
        decorationView.setOnTouchListener(new OutsideTouchListener(dialog, padding));

        return dialog;
    }

    @Override
    public MaterialDialogBuilder setAdapter(ListAdapter listAdapter, DialogInterface.OnClickListener listener) {
        return (MaterialDialogBuilder) super.setAdapter(listAdapter, listener);
    }

    public MaterialDialogBuilder setFlag(boolean b) {
        return (MaterialDialogBuilder) super.d(b);
    }

    @Override
    public MaterialDialogBuilder e(View view) {
        return (MaterialDialogBuilder) super.e(view);
    }

}
