/*
 * Holds two groups of integer literals as public, non-final static fields with no link to R, so
 * any code may reassign one and later readers see the change.
 */
package app.theme;

public abstract class ColorIds {
    public static int colorIdA = 2131886672;
    public static int colorIdB = 2131886676;
    public static int colorIdC = 2131886777;
    public static int colorIdD = 2131886780;
    public static int colorIdE = 2131886799;
    public static int colorIdF = 2131886800;
    public static int colorIdG = 2131886804;
    public static int colorIdH = 2131886807;
    public static int colorIdI = 2131886824;
    public static int colorIdJ = 2131887149;
    public static int colorIdK = 2131887166;
    public static int colorIdL = 2131887167;

    /**
     * The Low run also rises from A to Z, ending at 2131886669, below colorIdA; its middle moves
     * in steps of one from D to L, with skips such as L to M.
     */
    public static int colorIdLowA = 2131886313;
    public static int colorIdLowB = 2131886376;
    public static int colorIdLowC = 2131886513;
    public static int colorIdLowD = 2131886514;
    public static int colorIdLowE = 2131886515;
    public static int colorIdLowF = 2131886516;
    public static int colorIdLowG = 2131886517;
    public static int colorIdLowH = 2131886518;
    public static int colorIdLowI = 2131886519;
    public static int colorIdLowJ = 2131886520;
    public static int colorIdLowK = 2131886521;
    public static int colorIdLowL = 2131886522;
    public static int colorIdLowM = 2131886524;
    public static int colorIdLowN = 2131886525;
    public static int colorIdLowO = 2131886527;
    public static int colorIdLowP = 2131886528;
    public static int colorIdLowQ = 2131886529;
    public static int colorIdLowR = 2131886531;
    public static int colorIdLowS = 2131886532;
    public static int colorIdLowT = 2131886533;
    public static int colorIdLowU = 2131886534;
    public static int colorIdLowV = 2131886535;
    public static int colorIdLowW = 2131886536;
    public static int colorIdLowX = 2131886537;
    public static int colorIdLowY = 2131886617;
    public static int colorIdLowZ = 2131886669;
}
