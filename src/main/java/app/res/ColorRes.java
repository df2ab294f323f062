/*
 * Ten resource ids as public static, non-final int literals in ascending order. The class is
 * abstract, so it cannot be instantiated itself.
 */
package app.res;

public abstract class ColorRes {
    public static int colorRes1 = 2131034225;
    public static int colorRes2 = 2131034229;
    public static int colorRes3 = 2131034230;
    public static int colorRes4 = 2131034231;
    public static int colorRes5 = 2131034232;
    public static int colorRes6 = 2131034869;
    public static int colorRes7 = 2131034894;
    public static int colorRes8 = 2131034921;
    public static int colorRes9 = 2131034922;
    public static int colorRes10 = 2131034925;
}
