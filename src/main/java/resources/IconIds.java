package resources;

import se.belberex.R;

/**
 * Non-final static ints; they cannot be used as constant expressions.
 */
public abstract class IconIds {
   public static int iconA = 0x7f080003;
   public static int iconB = 0x7f080008;
   public static int iconC = 0x7f080009;
   public static int iconD = 0x7f08000a;

    // Names the callers use, pointing at the app's R.
    public static int indicatorFont = R.font.indicator_font;
}
