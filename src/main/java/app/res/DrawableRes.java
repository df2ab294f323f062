/*
 * Four consecutive int literals, each one above the last, held as public static fields.
 */
package app.res;

public abstract class DrawableRes {

    public static int drawableRes1 = 2130837536;
    public static int drawableRes2 = 2130837537;
    public static int drawableRes3 = 2130837538;
    public static int drawableRes4 = 2130837539;

}
