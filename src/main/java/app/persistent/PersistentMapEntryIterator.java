/*
 * Entry iterator whose eight level iterators all create PersistentMapEntry objects bound back to
 * this instance. Calling setValue on a returned entry therefore reaches putEntry, which forwards
 * to the delegate's put. Traversal, hasNext and remove are all handed to the delegate.
 */
package app.persistent;

import java.util.Iterator;
import java.util.Map;

import markers.MappedMarker;

public final class PersistentMapEntryIterator implements Iterator, MappedMarker {
   private final PersistentEntryIterator delegate;

   public PersistentMapEntryIterator(PersistentHashMap map) {
      super();
      TrieNodeIterator[] nodeIterators = new TrieNodeIterator[8];

      for(int i = 0; i < 8; ++i) {
         nodeIterators[i] = new PersistentEntryNodeIterator(this);
      }

      this.delegate = new PersistentEntryIterator(map, nodeIterators);
   }

   @Override
   public boolean hasNext() {
      return this.delegate.hasNext();
   }

   @Override
   public Map.Entry next() {
      return (Map.Entry)this.delegate.next();
   }

   public final void putEntry(Object key, Object newValue) {
      this.delegate.put(key, newValue);
   }

   @Override
   public void remove() {
      this.delegate.remove();
   }
}
