package res;

import se.belberex.R;

/** Resource ids under the names the callers use, pointing at the app's R. */
public abstract class DrawableRes {
    public static int activeBookingsEmpty = R.drawable.active_bookings_empty;
}
