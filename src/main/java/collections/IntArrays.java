/*
 * Shares one zero-length int array, handed out by getEmptyArray instead of allocating each time.
 */
package collections;

public abstract class IntArrays {
   private static final int[] EMPTY_ARRAY = new int[0];
   private static final LongSet emptyHolder = new LongSet(0);

   public static final int[] getEmptyArray() {
      return EMPTY_ARRAY;
   }
}
