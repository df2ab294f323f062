package app.res2;

import se.belberex.R;

/**
 * The value is 0x7f100000 (2131755008) plus 4, which gives 2131755012.
 */
public abstract class StringIds {
	public static int string_7f100004 = 2131755012;

    // Names the callers use, pointing at the app's R.
    public static int stopCount = R.plurals.stopCount;
}
