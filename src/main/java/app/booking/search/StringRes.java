/*
 * Keeps resource ids as public static, non-final ints in two groups: twenty-eight numeric literals
 * fixed in this source, and six named fields read from R.string. There is no method or
 * constructor, so the class only holds these values.
 */
package app.booking.search;

import se.belberex.R;

public abstract class StringRes {

    /**
     * stringRes1 and stringRes2 hold the two largest literals. stringRes3 to stringRes28 rise in
     * order and end at 2131887356, one below stringRes1, so a field's number does not give its
     * value's rank.
     */
    public static int stringRes1 = 2131887357;
    public static int stringRes2 = 2131887358;
    public static int stringRes3 = 2131886115;
    public static int stringRes4 = 2131886202;
    public static int stringRes5 = 2131886205;
    public static int stringRes6 = 2131886206;
    public static int stringRes7 = 2131886207;
    public static int stringRes8 = 2131886208;
    public static int stringRes9 = 2131886209;
    public static int stringRes10 = 2131886228;
    public static int stringRes11 = 2131886229;
    public static int stringRes12 = 2131886230;
    public static int stringRes13 = 2131886231;
    public static int stringRes14 = 2131886232;
    public static int stringRes15 = 2131886233;
    public static int stringRes16 = 2131886484;
    public static int stringRes17 = 2131886532;
    public static int stringRes18 = 2131886551;
    public static int stringRes19 = 2131886656;
    public static int stringRes20 = 2131886667;
    public static int stringRes21 = 2131886733;
    public static int stringRes22 = 2131887022;
    public static int stringRes23 = 2131887023;
    public static int stringRes24 = 2131887024;
    public static int stringRes25 = 2131887344;
    public static int stringRes26 = 2131887354;
    public static int stringRes27 = 2131887355;
    public static int stringRes28 = 2131887356;

    // Names the callers use, pointing at the app's R.
    public static int add_stop_label = R.string.add_stop_label;
    public static int addressInfoText = R.string.addressInfoText;
    public static int bookNowNotAvailableText = R.string.bookNowNotAvailableText;
    public static int bookNowText = R.string.bookNowText;
    public static int validationErrorMessage = R.string.validationErrorMessage;
    public static int validationErrorTitle = R.string.validationErrorTitle;
}
