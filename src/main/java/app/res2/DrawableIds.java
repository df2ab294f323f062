package app.res2;

/**
 * Each value equals its hex suffix. For example, 0x7f080000 + 7 = 2131230727.
 */
public abstract class DrawableIds {
	public static int drawable_7f080007 = 2131230727;
	public static int drawable_7f08000b = 2131230731;
}
