/*
 * Mutable key set over a PersistentHashMap that holds no data itself. a gives the map's size,
 * contains and remove go through containsKey, and clear empties the whole map. remove returns true
 * only when the key was present; add always throws UnsupportedOperationException.
 */
package app.persistent;

import java.util.Iterator;
import java.util.Set;

import markers.MutableSetMarker;

public final class PersistentKeySet extends kotlin.collections.h_2 implements Set, MutableSetMarker {
   private final PersistentHashMap map;

   public PersistentKeySet(PersistentHashMap map) {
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
      return this.map.containsKey(element);
   }

   @Override
   public Iterator iterator() {
      return new PersistentHashMapKeyIterator(this.map);
   }

   @Override
   public boolean remove(Object element) {
      if (this.map.containsKey(element)) {
         this.map.remove(element);
         return true;
      }

      return false;
   }
}
