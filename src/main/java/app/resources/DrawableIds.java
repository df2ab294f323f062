package app.resources;

import se.belberex.R;

/** Resource ids under the names the callers use, pointing at the app's R. */
public abstract class DrawableIds {
    public static int location_arrow = R.drawable.location_arrow;
    public static int location_arrow_alt = R.drawable.location_arrow_alt;
    public static int location_dot = R.drawable.location_dot;
    public static int location_dot_alt = R.drawable.location_dot_alt;
}
