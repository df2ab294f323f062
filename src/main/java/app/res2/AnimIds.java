package app.res2;

import se.belberex.R;

/**
 * Each value equals its hex suffix. For example, 0x7f030000 + 0x451 (1105) = 2130904145.
 */
public abstract class AnimIds {
	public static int anim_7f030451 = 2130904145;
	public static int anim_7f030452 = 2130904146;

    // Names the callers use, pointing at the app's R.
    public static int stateActive = R.attr.stateActive;
    public static int stateDispatched = R.attr.stateDispatched;
}
