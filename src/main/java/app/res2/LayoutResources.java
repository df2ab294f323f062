package app.res2;

import se.belberex.R;

/** Resource ids under the names the callers use, pointing at the app's R. */
public abstract class LayoutResources {
    public static int dialogTheme = R.style.ThemeOverlay_BelbeRex_AlertDialog;
    public static int theme = R.style.Theme_BelbeRex_Dialog;
}
