/*
 * Level iterator that yields SimpleMapEntry pairs built from the two buffer slots next has just
 * stepped past, with no owner attached.
 */
package app.persistent;

import assertions.Assertions;

import java.util.Map;

public final class PersistentEntryTrieIterator extends TrieNodeIterator {
   @Override
   public Map.Entry next() {
      Assertions.check(this.hasNextElement());
      this.setIndex(this.index() + 2);
      return new SimpleMapEntry(this.buffer()[this.index() - 2], this.buffer()[this.index() - 1]);
   }
}
