/*
 * Twenty resource ids as public static, non-final int literals, ascending throughout. layoutRes8
 * is 2131493021, and layoutRes9 carries on at 2131493023 after the blank line.
 */
package app.res;

public abstract class LayoutRes {

    public static int layoutRes1 = 2131492909;
    public static int layoutRes2 = 2131492910;
    public static int layoutRes3 = 2131492917;
    public static int layoutRes4 = 2131492918;
    public static int layoutRes5 = 2131492919;
    public static int layoutRes6 = 2131493019;
    public static int layoutRes7 = 2131493020;
    public static int layoutRes8 = 2131493021;

    /**
     * The break between groups is only a blank line; the fields behave the same on both sides.
     */
    public static int layoutRes9 = 2131493023;
    public static int layoutRes10 = 2131493024;
    public static int layoutRes11 = 2131493025;
    public static int layoutRes12 = 2131493034;
    public static int layoutRes13 = 2131493035;
    public static int layoutRes14 = 2131493036;
    public static int layoutRes15 = 2131493038;
    public static int layoutRes16 = 2131493040;
    public static int layoutRes17 = 2131493043;
    public static int layoutRes18 = 2131493044;
    public static int layoutRes19 = 2131493049;
    public static int layoutRes20 = 2131493050;

}
