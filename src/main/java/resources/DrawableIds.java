package resources;

/**
 * Non-final static ints, so they are not compile-time constants and cannot serve as switch case
 * labels.
 */
public abstract class DrawableIds {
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
}
