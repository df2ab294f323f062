package app.res2;

import se.belberex.R;

/**
 * Each value equals its hex suffix. For example, 0x7f080000 + 7 = 2131230727.
 */
public abstract class DrawableIds {
	public static int drawable_7f080007 = 2131230727;
	public static int drawable_7f08000b = 2131230731;

    // Names the callers use, pointing at the app's R.
    public static int font_bold = R.font.font_bold;
    public static int font_regular = R.font.font_regular;
    public static int ic_card_expired = R.drawable.ic_card_expired;
    public static int ic_payment_loading = R.drawable.ic_payment_loading;
}
