/*
 * Holds twenty-three resource ids as ascending public static int literals, plus one named field
 * set from R.style. Every field is non-final and the class declares no methods.
 */
package app.res;

import se.belberex.R;

public abstract class MessageRes {
    public static int messageRes1 = 2131951940;
    public static int messageRes2 = 2131952009;
    public static int messageRes3 = 2131952057;
    public static int messageRes4 = 2131952121;
    public static int messageRes5 = 2131952165;
    public static int messageRes6 = 2131952451;
    public static int messageRes7 = 2131952518;
    public static int messageRes8 = 2131952520;
    public static int messageRes9 = 2131952524;
    public static int messageRes10 = 2131952525;
    public static int messageRes11 = 2131952526;
    public static int messageRes12 = 2131952668;
    public static int messageRes13 = 2131952710;
    public static int messageRes14 = 2131952711;
    public static int messageRes15 = 2131952719;
    public static int messageRes16 = 2131952733;
    public static int messageRes17 = 2131952743;
    public static int messageRes18 = 2131952744;
    public static int messageRes19 = 2131952745;
    public static int messageRes20 = 2131952751;
    public static int messageRes21 = 2131952752;
    public static int messageRes22 = 2131952811;
    public static int messageRes23 = 2131952819;

    // Names the callers use, pointing at the app's R.
    public static int defaultDialogStyle = R.style.MaterialAlertDialog_MaterialComponents;
}
