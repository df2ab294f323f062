/*
 * Holds one static theme resource identifier in a public field that is not final.
 */
package app.resources.ids;

public abstract class ThemeIds {

    public static int themeResId = 2130904050;
}
