package app.res2;

/**
 * Each value equals the hex in its field name. For example, 0x7f010000 + 0x0c (12) = 2130771980.
 */
public abstract class AttrIds {
	public static int attr_7f01000c = 2130771980;
	public static int attr_7f01000d = 2130771981;
	public static int attr_7f01001e = 2130771998;
	public static int attr_7f010033 = 2130772019;
	public static int attr_7f010034 = 2130772020;
	public static int attr_7f010035 = 2130772021;
	public static int attr_7f010036 = 2130772022;
	public static int attr_7f010037 = 2130772023;
}
