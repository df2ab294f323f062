/*
 * Two resource ids stored as public static, non-final int literals.
 */
package app.res;

public abstract class AnimRes {

    public static int animRes1 = 2131361833;
    public static int animRes2 = 2131361846;
}
