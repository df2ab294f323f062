package resources;

import se.belberex.R;

/** Resource ids under the names the callers use, pointing at the app's R. */
public abstract class BookingStrings {
    public static int referenceButton = R.string.referenceButton;
    public static int referenceLabel = R.string.referenceLabel;
    public static int referenceSubtitle = R.string.referenceSubtitle;
    public static int referenceTitle = R.string.referenceTitle;
    public static int title = R.string.messageToDriverTitle;
    public static int send = R.string.messageToDriverSend;
    public static int titleBar = R.string.messageToDriverTitleBar;
    public static int subtitle = R.string.messageToDriverSubtitle;
}
