/*
 * Shares one zero-length long array, handed out by getEmptyArray instead of allocating each time.
 */
package collections;

public abstract class LongArrays {
   private static final long[] EMPTY_ARRAY = new long[0];
   private static final LongElementSet emptyHolder = new LongElementSet(0);

   public static final long[] getEmptyArray() {
      return EMPTY_ARRAY;
   }
}
