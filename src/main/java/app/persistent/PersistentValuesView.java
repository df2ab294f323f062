/*
 * Read-only values collection over a PersistentMap. Size and containment are answered by the map,
 * and iteration begins at its root node.
 */
package app.persistent;

import immutable.ReadOnlyCollection;

import java.util.Iterator;

public final class PersistentValuesView extends kotlin.collections.a_2 implements ReadOnlyCollection {
   private final PersistentMap map;

   public PersistentValuesView(PersistentMap map) {
      super();
      this.map = map;
   }

   @Override
   public int a() {
      return this.map.size();
   }

   @Override
   public boolean contains(Object element) {
      return this.map.containsValue(element);
   }

   @Override
   public Iterator iterator() {
      return new PersistentValuesIterator(this.map.rootNode());
   }
}
