package res;

import se.belberex.R;

/** Resource ids under the names the callers use, pointing at the app's R. */
public abstract class StyleIds {
    public static int dialogTheme = R.style.ThemeOverlay_BelbeRex_AlertDialog;
}
