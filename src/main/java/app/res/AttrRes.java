/*
 * Holds resource ids as public static, non-final ints: fifty-one numeric literals set in this
 * source, then three named fields read from R.attr. The class is abstract and declares no methods,
 * so it serves only as a namespace for these values. Blank lines split the literals into three
 * groups, but the groups do not follow numeric order.
 */
package app.res;

import se.belberex.R;

public abstract class AttrRes {

    /**
     * Within this first group the values rise from attrRes1 to attrRes12.
     */
    public static int attrRes1 = 2130903917;
    public static int attrRes2 = 2130903920;
    public static int attrRes3 = 2130903921;
    public static int attrRes4 = 2130903923;
    public static int attrRes5 = 2130903925;
    public static int attrRes6 = 2130903926;
    public static int attrRes7 = 2130903927;
    public static int attrRes8 = 2130903931;
    public static int attrRes9 = 2130903932;
    public static int attrRes10 = 2130903933;
    public static int attrRes11 = 2130903935;
    public static int attrRes12 = 2130903938;

    public static int attrRes13 = 2130903967;
    public static int attrRes14 = 2130904040;
    public static int attrRes15 = 2130904116;
    public static int attrRes16 = 2130904150;
    public static int attrRes17 = 2130904151;
    public static int attrRes18 = 2130904178;
    public static int attrRes19 = 2130904205;
    public static int attrRes20 = 2130904220;
    public static int attrRes21 = 2130904238;
    public static int attrRes22 = 2130904251;
    public static int attrRes23 = 2130904268;
    public static int attrRes24 = 2130904279;
    public static int attrRes25 = 2130904326;
    /**
     * The values drop here: attrRes26 is 2130903092, below every field before it, so a field's
     * number does not follow numeric order.
     */
    public static int attrRes26 = 2130903092;
    public static int attrRes27 = 2130903114;
    public static int attrRes28 = 2130903139;
    public static int attrRes29 = 2130903177;
    public static int attrRes30 = 2130903238;

    public static int attrRes31 = 2130903268;
    public static int attrRes32 = 2130903309;
    public static int attrRes33 = 2130903310;
    public static int attrRes34 = 2130903312;
    public static int attrRes35 = 2130903328;
    public static int attrRes36 = 2130903337;
    public static int attrRes37 = 2130903344;
    public static int attrRes38 = 2130903351;
    public static int attrRes39 = 2130903486;
    public static int attrRes40 = 2130903488;
    public static int attrRes41 = 2130903489;
    public static int attrRes42 = 2130903490;
    public static int attrRes43 = 2130903566;
    public static int attrRes44 = 2130903662;
    public static int attrRes45 = 2130903663;

    public static int attrRes46 = 2130903838;
    public static int attrRes47 = 2130903843;
    public static int attrRes48 = 2130903844;
    public static int attrRes49 = 2130903857;
    public static int attrRes50 = 2130903865;
    public static int attrRes51 = 2130903879;

    // Names the callers use, pointing at the app's R.
    public static int backgroundColor = R.attr.colorSurface;
    public static int dialogStyle = R.attr.alertDialogStyle;
    public static int dialogThemeOverlay = R.attr.materialAlertDialogTheme;
}
