package app.booking;

/**
 * These are mutable, not final. drawableIdN and drawableIdO hold the same values as
 * DimenIds.dimenIdC and dimenIdI.
 */
public abstract class DrawableIds {
    public static int drawableIdA = 2131165392;
    public static int drawableIdB = 2131165393;
    public static int drawableIdC = 2131165395;
    public static int drawableIdD = 2131165412;
    public static int drawableIdE = 2131165423;
    public static int drawableIdF = 2131165425;
    public static int drawableIdG = 2131165427;
    public static int drawableIdH = 2131165449;
    public static int drawableIdI = 2131165451;
    public static int drawableIdJ = 2131165457;
    public static int drawableIdK = 2131165458;
    public static int drawableIdL = 2131165484;
    public static int drawableIdM = 2131165485;
    public static int drawableIdN = 2131165494;
    public static int drawableIdO = 2131165502;
    public static int drawableIdP = 2131165511;
    public static int drawableIdQ = 2131165537;
}
