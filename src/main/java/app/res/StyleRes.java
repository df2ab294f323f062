/*
 * Twenty-eight resource ids as public static, non-final int literals, with no named aliases and no
 * methods.
 */
package app.res;

public abstract class StyleRes {
    /**
     * styleRes1 and styleRes2 hold the two largest values, and from styleRes3 on the values rise
     * in order up to styleRes28 at 2131887011.
     */
    public static int styleRes1 = 2131887138;
    public static int styleRes2 = 2131887364;
    /**
     * Field order is not numeric order here, so look values up by field name, not by position.
     */
    public static int styleRes3 = 2131886251;
    public static int styleRes4 = 2131886317;
    public static int styleRes5 = 2131886318;
    public static int styleRes6 = 2131886319;
    public static int styleRes7 = 2131886324;
    public static int styleRes8 = 2131886550;
    public static int styleRes9 = 2131886589;
    public static int styleRes10 = 2131886795;
    public static int styleRes11 = 2131886846;
    public static int styleRes12 = 2131886960;
    public static int styleRes13 = 2131886969;
    public static int styleRes14 = 2131886970;
    public static int styleRes15 = 2131886971;
    public static int styleRes16 = 2131886972;
    public static int styleRes17 = 2131886973;
    public static int styleRes18 = 2131886974;
    public static int styleRes19 = 2131886985;
    public static int styleRes20 = 2131886986;
    public static int styleRes21 = 2131886991;
    public static int styleRes22 = 2131886992;
    public static int styleRes23 = 2131887000;
    public static int styleRes24 = 2131887007;
    public static int styleRes25 = 2131887008;
    public static int styleRes26 = 2131887009;
    public static int styleRes27 = 2131887010;
    public static int styleRes28 = 2131887011;
}
