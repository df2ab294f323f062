package res;

import se.belberex.R;

/** Resource ids under the names the callers use, pointing at the app's R. */
public abstract class DimenIds {
    public static int ratingItemHeight = R.dimen.ratingItemHeight;
    public static int ratingItemWidth = R.dimen.ratingItemWidth;
}
