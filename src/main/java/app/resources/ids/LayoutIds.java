/*
 * Holds three static resource identifiers in public fields that are not final, so any assignment
 * changes them for every reader.
 */
package app.resources.ids;

public abstract class LayoutIds {

    public static int iconResId = 2131099804;

    public static int labelResId = 2131099805;

    public static int titleResId = 2131099806;
}
