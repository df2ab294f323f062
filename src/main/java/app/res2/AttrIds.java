/*
 * Holds int resource IDs as public static fields of an abstract class with no methods, which
 * callers read directly. The first block is fixed literals; the second block copies entries from
 * the app's R.anim when the class is initialized.
 */
package app.res2;

import se.belberex.R;

public abstract class AttrIds {
	/**
	 * These are literal values, not read from R, so they stay as written whatever R holds.
	 */
	public static int attr_7f01000c = 2130771980;
	public static int attr_7f01000d = 2130771981;
	public static int attr_7f01001e = 2130771998;
	public static int attr_7f010033 = 2130772019;
	public static int attr_7f010034 = 2130772020;
	public static int attr_7f010035 = 2130772021;
	public static int attr_7f010036 = 2130772022;
	public static int attr_7f010037 = 2130772023;

    // Names the callers use, pointing at the app's R.
    public static int closeEnter = R.anim.close_enter;
    public static int closeExit = R.anim.close_exit;
    /**
     * Holds the same ID as closeEnter, just as close_exit matches closeExit, so either spelling
     * works.
     */
    public static int close_enter = R.anim.close_enter;
    public static int close_exit = R.anim.close_exit;
    public static int fragmentEnter = R.anim.fragment_enter;
    public static int fragmentExit = R.anim.fragment_exit;
    public static int fragmentPopEnter = R.anim.fragment_pop_enter;
    public static int fragmentPopExit = R.anim.fragment_pop_exit;
    public static int openEnter = R.anim.open_enter;
    public static int openExit = R.anim.open_exit;
    public static int open_enter = R.anim.open_enter;
    public static int open_exit = R.anim.open_exit;
}
