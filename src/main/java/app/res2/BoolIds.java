/*
 * Keeps int IDs as public static fields of an abstract holder class. The literal values come
 * first, then names whose values are taken from the app's R.color when the class loads.
 */
package app.res2;

import se.belberex.R;

public abstract class BoolIds {
	/**
	 * These are fixed literals, independent of whatever R contains.
	 */
	public static int bool_7f050028 = 2131034152;
	public static int bool_7f05002b = 2131034155;
	public static int bool_7f050054 = 2131034196;
	public static int bool_7f050065 = 2131034213;
	public static int bool_7f050084 = 2131034244;
	public static int bool_7f050086 = 2131034246;
	public static int bool_7f05008e = 2131034254;
	public static int bool_7f050090 = 2131034256;
	public static int bool_7f050094 = 2131034260;
	public static int bool_7f050095 = 2131034261;
	public static int bool_7f050097 = 2131034263;
	public static int bool_7f050099 = 2131034265;
	public static int bool_7f05032e = 2131034926;
	public static int bool_7f050333 = 2131034931;
	public static int bool_7f050368 = 2131034984;
	public static int bool_7f050369 = 2131034985;
	public static int bool_7f05036a = 2131034986;

    // Names the callers use, pointing at the app's R.
    public static int error = R.color.error;
    /**
     * Despite the class name, these aliases read R.color, so they hold color IDs.
     */
    public static int google_blue = R.color.google_blue;
    public static int ripple = R.color.ripple;
}
