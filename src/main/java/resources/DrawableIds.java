/*
 * Exposes drawable resource IDs as public, non-final static int fields: twelve literal values and
 * twelve names read from the app's generated R class when this class loads. Because the fields
 * aren't final, any caller can reassign them.
 */
package resources;

import se.belberex.R;

public abstract class DrawableIds {
   /**
    * These values are fixed at compile time, while the named fields below take whatever R holds at
    * class initialization.
    */
   public static int drawableA = 0x7f070089;
   public static int drawableB = 0x7f0700d6;
   public static int drawableC = 0x7f0700fb;
   public static int drawableD = 0x7f070101;
   public static int drawableE = 0x7f070109;
   public static int drawableF = 0x7f070111;
   public static int drawableG = 0x7f070112;
   public static int drawableH = 0x7f070144;
   public static int drawableI = 0x7f070147;
   public static int drawableJ = 0x7f07014c;
   public static int drawableK = 0x7f07014d;
   public static int drawableL = 0x7f07014e;

    // Names the callers use, pointing at the app's R.
    public static int actionIcon = R.drawable.action_icon;
    public static int addressIcon = R.drawable.address_icon;
    public static int clearIcon = R.drawable.clear_icon;
    public static int clearTextIcon = R.drawable.clear_text_icon;
    public static int errorIcon = R.drawable.error_icon;
    public static int info = R.drawable.info;
    public static int infoSelected = R.drawable.info_selected;
    public static int lineItemIcon = R.drawable.line_item_icon;
    public static int lineItemTrailingIcon = R.drawable.line_item_trailing_icon;
    public static int priceInfoIcon = R.drawable.price_info_icon;
    public static int radioButtonSelected = R.drawable.radio_button_selected;
    public static int radioButtonUnselected = R.drawable.radio_button_unselected;
}
