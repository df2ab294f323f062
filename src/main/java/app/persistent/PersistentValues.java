/*
 * Mutable values collection over a PersistentHashMap. a returns the map's size, contains asks
 * containsValue, and clear empties the entire map, keys included. add throws
 * UnsupportedOperationException because a value cannot be added without a key.
 */
package app.persistent;

import java.util.Collection;
import java.util.Iterator;

import markers.MutableCollectionMarker;

public final class PersistentValues extends kotlin.collections.e_2 implements Collection, MutableCollectionMarker {
   private final PersistentHashMap map;

   public PersistentValues(PersistentHashMap map) {
      super();
      this.map = map;
   }

   @Override
   public int a() {
      return this.map.size();
   }

   @Override
   public boolean add(Object element) {
      throw new UnsupportedOperationException();
   }

   @Override
   public void clear() {
      this.map.clear();
   }

   @Override
   public boolean contains(Object element) {
      return this.map.containsValue(element);
   }

   @Override
   public Iterator iterator() {
      return new PersistentHashMapValueIterator(this.map);
   }
}
