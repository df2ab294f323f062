/*
 * Holds twelve integer literals as public, non-final static fields, rising from A to L with gaps
 * after B and after H, as 2131165491 then 2131165494.
 */
package app.theme;

public abstract class DimenIds {
    public static int dimenIdA = 2131165490;
    public static int dimenIdB = 2131165491;
    public static int dimenIdC = 2131165494;
    public static int dimenIdD = 2131165495;
    public static int dimenIdE = 2131165496;
    public static int dimenIdF = 2131165497;
    public static int dimenIdG = 2131165498;
    public static int dimenIdH = 2131165499;
    public static int dimenIdI = 2131165502;
    public static int dimenIdJ = 2131165503;
    public static int dimenIdK = 2131165504;
    public static int dimenIdL = 2131165505;
}
