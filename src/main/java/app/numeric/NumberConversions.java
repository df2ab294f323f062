/*
 * Static forwarders: each method hands its argument to the same-named method of
 * NumberConversionsBase and returns that result unchanged, so rounding, truncation and overflow
 * for the int, long, float and double conversions are whatever the base class does.
 */
package app.numeric;

public abstract class NumberConversions extends NumberConversionsBase {

    public static int roundInt(int value) {
        return NumberConversionsBase.roundInt(value);
    }

    public static int longToInt(long value) {
        return NumberConversionsBase.longToInt(value);
    }

    public static int doubleToInt(double value) {
        return NumberConversionsBase.doubleToInt(value);
    }

    public static int floatToInt(float value) {
        return NumberConversionsBase.floatToInt(value);
    }

    public static long doubleToLong(double value) {
        return NumberConversionsBase.doubleToLong(value);
    }

    public static long floatToLong(float value) {
        return NumberConversionsBase.floatToLong(value);
    }
}
