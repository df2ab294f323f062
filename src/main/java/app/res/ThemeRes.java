/*
 * A single resource id, themeRes1, held as a public static, non-final int.
 */
package app.res;

public abstract class ThemeRes {
    public static int themeRes1 = 2131755011;
}
