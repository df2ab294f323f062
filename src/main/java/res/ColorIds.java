package res;

import se.belberex.R;

/** Resource ids under the names the callers use, pointing at the app's R. */
public abstract class ColorIds {
    public static int error = R.color.error;
    public static int textColor = R.color.textColor;
    public static int text_default = R.color.text_default;
}
