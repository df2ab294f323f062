/*
 * Forty-five resource ids held as public static, non-final int literals. The class has no methods
 * and no named aliases, so callers refer to the numbered fields.
 */
package app.res;

public abstract class ViewIdRes {

    /**
     * The first nineteen values rise from viewIdRes1 to viewIdRes19 and end at 2131297237.
     */
    public static int viewIdRes1 = 2131296866;
    public static int viewIdRes2 = 2131296869;
    public static int viewIdRes3 = 2131296871;
    public static int viewIdRes4 = 2131296872;
    public static int viewIdRes5 = 2131296876;
    public static int viewIdRes6 = 2131296878;
    public static int viewIdRes7 = 2131296882;
    public static int viewIdRes8 = 2131297098;
    public static int viewIdRes9 = 2131297116;
    public static int viewIdRes10 = 2131297117;
    public static int viewIdRes11 = 2131297185;
    public static int viewIdRes12 = 2131297186;
    public static int viewIdRes13 = 2131297188;
    public static int viewIdRes14 = 2131297189;
    public static int viewIdRes15 = 2131297190;
    public static int viewIdRes16 = 2131297191;
    public static int viewIdRes17 = 2131297192;
    public static int viewIdRes18 = 2131297193;
    public static int viewIdRes19 = 2131297237;
    /**
     * Values start again lower here and rise through viewIdRes45, so viewIdRes20 to viewIdRes45
     * all fall below viewIdRes1. The largest of them, viewIdRes45 at 2131296865, is one less than
     * viewIdRes1 at 2131296866.
     */
    public static int viewIdRes20 = 2131296437;
    public static int viewIdRes21 = 2131296476;
    public static int viewIdRes22 = 2131296478;
    public static int viewIdRes23 = 2131296496;
    public static int viewIdRes24 = 2131296547;
    public static int viewIdRes25 = 2131296548;
    public static int viewIdRes26 = 2131296665;
    public static int viewIdRes27 = 2131296711;

    /**
     * The blank line splits this run into two groups without breaking its rising order.
     */
    public static int viewIdRes28 = 2131296825;
    public static int viewIdRes29 = 2131296826;
    public static int viewIdRes30 = 2131296827;
    public static int viewIdRes31 = 2131296830;
    public static int viewIdRes32 = 2131296832;
    public static int viewIdRes33 = 2131296833;
    public static int viewIdRes34 = 2131296835;
    public static int viewIdRes35 = 2131296842;
    public static int viewIdRes36 = 2131296854;
    public static int viewIdRes37 = 2131296856;
    public static int viewIdRes38 = 2131296857;
    public static int viewIdRes39 = 2131296858;
    public static int viewIdRes40 = 2131296859;
    public static int viewIdRes41 = 2131296861;
    public static int viewIdRes42 = 2131296862;
    public static int viewIdRes43 = 2131296863;
    public static int viewIdRes44 = 2131296864;
    public static int viewIdRes45 = 2131296865;
}
