/*
 * Gathers the styleable arrays and attribute indexes of four custom views as public static fields.
 * A caller passes an array to obtainStyledAttributes and reads the returned TypedArray with that
 * array's own index fields. An index is only meaningful against its own array.
 */
package app.res2;

import se.belberex.R;

/** Resource ids under the names the callers use, pointing at the app's R. */
public abstract class StyleableRes {
    /**
     * The array given to obtainStyledAttributes for a rating bar; the six CustomRatingBar_ fields
     * below index the TypedArray it returns.
     */
    public static int[] CustomRatingBar = R.styleable.CustomRatingBar;
    public static int CustomRatingBar_emptyDrawable = R.styleable.CustomRatingBar_emptyDrawable;
    public static int CustomRatingBar_filledDrawable = R.styleable.CustomRatingBar_filledDrawable;
    public static int CustomRatingBar_maxRating = R.styleable.CustomRatingBar_maxRating;
    public static int CustomRatingBar_rating = R.styleable.CustomRatingBar_rating;
    public static int CustomRatingBar_starSpacing = R.styleable.CustomRatingBar_starSpacing;
    public static int CustomRatingBar_touchEnabled = R.styleable.CustomRatingBar_touchEnabled;
    /**
     * The DetailItem array; its six index fields follow.
     */
    public static int[] DetailItem = R.styleable.DetailItem;
    public static int DetailItem_extra = R.styleable.DetailItem_extra;
    public static int DetailItem_icon = R.styleable.DetailItem_icon;
    public static int DetailItem_info = R.styleable.DetailItem_info;
    public static int DetailItem_label = R.styleable.DetailItem_label;
    public static int DetailItem_subtitle = R.styleable.DetailItem_subtitle;
    public static int DetailItem_title = R.styleable.DetailItem_title;
    /**
     * The LoadingButton array, read with the two text indexes below.
     */
    public static int[] LoadingButton = R.styleable.LoadingButton;
    public static int LoadingButton_doneText = R.styleable.LoadingButton_doneText;
    public static int LoadingButton_initialText = R.styleable.LoadingButton_initialText;
    /**
     * The OptionView array, read with the five index fields below.
     */
    public static int[] OptionView = R.styleable.OptionView;
    public static int OptionView_actionIcon = R.styleable.OptionView_actionIcon;
    public static int OptionView_checkable = R.styleable.OptionView_checkable;
    public static int OptionView_icon = R.styleable.OptionView_icon;
    public static int OptionView_subtitle = R.styleable.OptionView_subtitle;
    public static int OptionView_title = R.styleable.OptionView_title;
}
