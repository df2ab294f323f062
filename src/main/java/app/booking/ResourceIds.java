package app.booking;

import se.belberex.R;

public abstract class ResourceIds {
    /**
     * This is mutable and not final, so any assignment elsewhere changes what every reader sees.
     */
    public static int resourceId = 2131755013;

    // Names the callers use, pointing at the app's R.
    public static int AVAILABLE_VOUCHERS = R.plurals.available_vouchers;
}
