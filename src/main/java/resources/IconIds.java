package resources;

/**
 * Non-final static ints; they cannot be used as constant expressions.
 */
public abstract class IconIds {
   public static int iconA = 0x7f080003;
   public static int iconB = 0x7f080008;
   public static int iconC = 0x7f080009;
   public static int iconD = 0x7f08000a;
}
