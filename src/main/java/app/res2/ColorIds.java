/*
 * Collects int IDs as public static fields: fixed literals plus three aliases read from R.color
 * during class initialization.
 */
package app.res2;

import se.belberex.R;

public abstract class ColorIds {
	/**
	 * These literal values are set here rather than read from R.
	 */
	public static int color_7f060051 = 2131099729;
	public static int color_7f060055 = 2131099733;
	public static int color_7f060093 = 2131099795;
	public static int color_7f060094 = 2131099796;
	public static int color_7f060095 = 2131099797;
	public static int color_7f060096 = 2131099798;
	public static int color_7f060231 = 2131100209;
	public static int color_7f060234 = 2131100212;
	public static int color_7f06032f = 2131100463;
	public static int color_7f060344 = 2131100484;
	public static int color_7f060346 = 2131100486;

    // Names the callers use, pointing at the app's R.
    public static int icon_tint_unselected = R.color.icon_tint_unselected;
    public static int label_text = R.color.label_text;
    public static int label_text_expired = R.color.label_text_expired;
}
