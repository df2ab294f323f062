/*
 * Builds a fresh empty ObjectVector on every call to newEmpty.
 */
package collections;

public abstract class EmptyVectorHolder {
   private static final ObjectVector EMPTY = new ObjectVector(0);

   public static final <E> ObjectVector<E> newEmpty() {
      return new ObjectVector<>(0, 1, null);
   }
}
