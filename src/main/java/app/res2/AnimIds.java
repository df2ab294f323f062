package app.res2;

/**
 * Each value equals its hex suffix. For example, 0x7f030000 + 0x451 (1105) = 2130904145.
 */
public abstract class AnimIds {
	public static int anim_7f030451 = 2130904145;
	public static int anim_7f030452 = 2130904146;
}
