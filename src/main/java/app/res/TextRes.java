/*
 * Holds sixty-seven resource ids as public static int literals, plus four named fields read from
 * R.dimen. The class is abstract with no methods, so it acts only as a static holder. Because no
 * field is final, any code can reassign a value and every later reader sees the change.
 */
package app.res;

import se.belberex.R;

public abstract class TextRes {
    /**
     * textRes1 to textRes26 rise in value, then textRes27 drops below all of them, so field
     * numbering and numeric order part ways there.
     */
    public static int textRes1 = 2131100235;
    public static int textRes2 = 2131100236;
    public static int textRes3 = 2131100237;
    public static int textRes4 = 2131100238;
    public static int textRes5 = 2131100239;
    public static int textRes6 = 2131100240;
    public static int textRes7 = 2131100241;
    public static int textRes8 = 2131100242;
    public static int textRes9 = 2131100243;
    public static int textRes10 = 2131100244;
    public static int textRes11 = 2131100248;
    public static int textRes12 = 2131100249;
    public static int textRes13 = 2131100250;
    public static int textRes14 = 2131100251;
    public static int textRes15 = 2131100252;
    public static int textRes16 = 2131100253;
    public static int textRes17 = 2131100255;
    public static int textRes18 = 2131100256;
    public static int textRes19 = 2131100258;
    public static int textRes20 = 2131100296;
    public static int textRes21 = 2131100297;
    public static int textRes22 = 2131100299;
    public static int textRes23 = 2131100303;
    public static int textRes24 = 2131100304;
    public static int textRes25 = 2131100305;
    public static int textRes26 = 2131100317;
    /**
     * From textRes27 to textRes67 the values rise again, through the blank line at textRes42. The
     * two runs overlap in range: textRes49 to textRes52 fall below textRes1, and textRes53 to
     * textRes67 lie above textRes26.
     */
    public static int textRes27 = 2131099762;
    public static int textRes28 = 2131099766;
    public static int textRes29 = 2131099767;
    public static int textRes30 = 2131099772;
    public static int textRes31 = 2131099787;
    public static int textRes32 = 2131099788;
    public static int textRes33 = 2131099791;
    public static int textRes34 = 2131099793;
    public static int textRes35 = 2131099794;
    public static int textRes36 = 2131099836;
    public static int textRes37 = 2131099837;
    public static int textRes38 = 2131099840;
    public static int textRes39 = 2131099841;
    public static int textRes40 = 2131099842;
    public static int textRes41 = 2131099845;

    public static int textRes42 = 2131099849;
    public static int textRes43 = 2131099851;
    public static int textRes44 = 2131099901;
    public static int textRes45 = 2131099903;
    public static int textRes46 = 2131099905;
    public static int textRes47 = 2131099906;
    public static int textRes48 = 2131099997;
    public static int textRes49 = 2131100219;
    public static int textRes50 = 2131100220;
    public static int textRes51 = 2131100221;
    public static int textRes52 = 2131100227;
    public static int textRes53 = 2131100318;
    public static int textRes54 = 2131100319;
    public static int textRes55 = 2131100320;
    public static int textRes56 = 2131100321;
    public static int textRes57 = 2131100343;
    public static int textRes58 = 2131100345;
    public static int textRes59 = 2131100363;
    public static int textRes60 = 2131100374;
    public static int textRes61 = 2131100408;
    public static int textRes62 = 2131100421;
    public static int textRes63 = 2131100427;
    public static int textRes64 = 2131100434;
    public static int textRes65 = 2131100435;
    public static int textRes66 = 2131100436;
    public static int textRes67 = 2131100437;

    // Names the callers use, pointing at the app's R.
    public static int dialogInsetBottom = R.dimen.mtrl_alert_dialog_background_inset_bottom;
    public static int dialogInsetEnd = R.dimen.mtrl_alert_dialog_background_inset_end;
    public static int dialogInsetStart = R.dimen.mtrl_alert_dialog_background_inset_start;
    public static int dialogInsetTop = R.dimen.mtrl_alert_dialog_background_inset_top;
}
