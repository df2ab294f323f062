/*
 * Holds string resource IDs as public, non-final static ints: seven literal values and three names
 * copied from the app's R class during class initialization.
 */
package resources;

import se.belberex.R;

public abstract class StringIds {
   public static int stringA = 0x7f120072;
   public static int stringB = 0x7f1200b8;
   public static int stringC = 0x7f1200f5;
   public static int stringD = 0x7f12012e;
   public static int stringE = 0x7f1204ec;
   public static int stringF = 0x7f1204ed;
   public static int stringG = 0x7f1204ee;

    // Names the callers use, pointing at the app's R.
    public static int actionLabel = R.string.actionLabel;
    public static int closeDescription = R.string.closeDescription;
    public static int closeLabel = R.string.closeLabel;
}
