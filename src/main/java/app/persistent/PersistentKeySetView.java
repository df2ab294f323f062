/*
 * Read-only key set over a PersistentMap. Size and membership come from the map, and iteration
 * starts at the map's root node; only size, contains and iterator are defined here.
 */
package app.persistent;

import immutable.ReadOnlySet;

import java.util.Iterator;

public final class PersistentKeySetView extends kotlin.collections.i_2 implements ReadOnlySet {
   private final PersistentMap map;

   public PersistentKeySetView(PersistentMap map) {
      super();
      this.map = map;
   }

   @Override
   public int a() {
      return this.map.size();
   }

   @Override
   public boolean contains(Object element) {
      return this.map.containsKey(element);
   }

   @Override
   public Iterator iterator() {
      return new PersistentKeySetIterator(this.map.rootNode());
   }
}
