/*
 * Holds resource ids as public static ints: fourteen numeric literals fixed in this source, then
 * six named fields whose values come from R.drawable. The class is abstract and declares no
 * methods, so callers only read or assign its fields.
 */
package app.booking.search;

import se.belberex.R;

public abstract class DimenRes {

    /**
     * The literals rise in value from dimenRes1 to dimenRes14. None is final, so a write anywhere
     * changes what every later reader sees.
     */
    public static int dimenRes1 = 2131165404;
    public static int dimenRes2 = 2131165405;
    public static int dimenRes3 = 2131165441;
    public static int dimenRes4 = 2131165455;
    public static int dimenRes5 = 2131165460;
    public static int dimenRes6 = 2131165507;
    public static int dimenRes7 = 2131165508;
    public static int dimenRes8 = 2131165509;
    public static int dimenRes9 = 2131165510;
    public static int dimenRes10 = 2131165511;
    public static int dimenRes11 = 2131165523;
    public static int dimenRes12 = 2131165539;
    public static int dimenRes13 = 2131165541;
    public static int dimenRes14 = 2131165542;

    // Names the callers use, pointing at the app's R.
    public static int destinationIcon = R.drawable.destination_icon;
    public static int emptyResultsIcon = R.drawable.empty_results_icon;
    public static int historyIcon = R.drawable.history_icon;
    public static int intermediateIcon = R.drawable.intermediate_icon;
    public static int pickupIcon = R.drawable.pickup_icon;
    public static int searchResultIcon = R.drawable.search_result_icon;
}
