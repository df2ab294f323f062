/*
 * Builds a fresh empty HashedMap on every call to newEmpty.
 */
package collections;

public abstract class EmptyMapHolder {
   private static final HashedMap EMPTY = new HashedMap(0);

   public static final <K, V> HashedMap<K, V> newEmpty() {
      return new HashedMap<>(0, 1, null);
   }
}
