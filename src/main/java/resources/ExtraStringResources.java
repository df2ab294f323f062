package resources;

import se.belberex.R;

/** Resource ids under the names the callers use, pointing at the app's R. */
public abstract class ExtraStringResources {
    public static int today = R.string.today;
    public static int tomorrow = R.string.tomorrow;
    public static int yesterday = R.string.yesterday;
}
