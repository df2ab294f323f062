/*
 * Maps enabled to alpha 1.0 and disabled to 0.5.
 */
package app.theme;

public abstract class AlphaUtils {
    public static final float alphaFor(boolean enabled) {
        return enabled ? 1.0f : 0.5f;
    }
}
