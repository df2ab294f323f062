package app.res;

import se.belberex.R;

/** Resource ids under the names the callers use, pointing at the app's R. */
public abstract class StyleableRes {
    public static int[] alertDialogAttrs = R.styleable.MaterialAlertDialog;
    public static int alertDialogBackgroundColor = R.styleable.MaterialAlertDialog_backgroundTint;
    public static int insetBottom = R.styleable.MaterialAlertDialog_backgroundInsetBottom;
    public static int insetEnd = R.styleable.MaterialAlertDialog_backgroundInsetEnd;
    public static int insetStart = R.styleable.MaterialAlertDialog_backgroundInsetStart;
    public static int insetTop = R.styleable.MaterialAlertDialog_backgroundInsetTop;
}
