/*
 * Two public non-final static ints; reassigning one changes it for every reader.
 */
package app.injection;

public abstract class DimenIds {

    public static int dimenPrimary = 2131165447;
    public static int dimenSecondary = 2131165554;
}
