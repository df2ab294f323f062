package resources;

import se.belberex.R;

/** Resource ids under the names the callers use, pointing at the app's R. */
public abstract class DrawableResources {
    public static int WHATS_NEW_IMAGE = R.drawable.whats_new_image;
}
