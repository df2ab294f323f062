package resources;

import se.belberex.R;

/** Resource ids under the names the callers use, pointing at the app's R. */
public abstract class StringResources {
    public static int WHATS_NEW_DESCRIPTION = R.string.whats_new_description;
    public static int WHATS_NEW_TITLE = R.string.whats_new_title;
}
