/*
 * Holds integer ids as public static fields in two groups: lettered fields set to fixed literals,
 * and named fields that take their values from the app's generated R class. None of the fields are
 * final, so any code may reassign one, and every later reader sees the new value rather than the
 * initial one.
 */
package app.booking;

import se.belberex.R;

public abstract class DrawableIds {
    /**
     * Unlike the named group below, these are plain literals with no link to R; they rise strictly
     * with the letter but skip numbers, as 2131165395 follows 2131165393, so a letter cannot be
     * turned into a value by adding an offset to A.
     */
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

    // Names the callers use, pointing at the app's R.
    public static int DRAWABLE_CARD = R.drawable.drawable_card;
    /**
     * Each named field holds whatever value R defines for the resource it references; field names
     * either copy that R name or restate it in another case style, as addCardIcon does for
     * add_card_icon.
     */
    public static int addCardIcon = R.drawable.add_card_icon;
    public static int booking_ext_baby = R.drawable.booking_ext_baby;
    public static int booking_ext_barnstol = R.drawable.booking_ext_barnstol;
    public static int booking_ext_bockar = R.drawable.booking_ext_bockar;
    public static int capacityIcon = R.drawable.capacity_icon;
    public static int capacitySecondaryIcon = R.drawable.capacity_secondary_icon;
    public static int carIcon = R.drawable.car_icon;
    public static int errorIcon = R.drawable.error_icon;
    public static int extrasIcon = R.drawable.extras_icon;
    public static int ic_arrow_right_gray = R.drawable.ic_arrow_right_gray;
    public static int infoIcon = R.drawable.info_icon;
    public static int largeLogo = R.drawable.large_logo;
    public static int paymentOptionIcon = R.drawable.payment_option_icon;
    public static int primaryIcon = R.drawable.primary_icon;
    public static int secondaryIcon = R.drawable.secondary_icon;
    public static int stationWagonLogo = R.drawable.station_wagon_logo;
    public static int taxiLogo = R.drawable.taxi_logo;
}
