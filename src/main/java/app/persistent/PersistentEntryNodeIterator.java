/*
 * Level iterator that yields PersistentMapEntry objects tied to the owning iterator, so writes
 * through an entry reach it. next steps two slots and pairs the key with the value just passed.
 */
package app.persistent;

import assertions.Assertions;

import java.util.Map;

public final class PersistentEntryNodeIterator extends TrieNodeIterator {
   private final PersistentMapEntryIterator owner;

   public PersistentEntryNodeIterator(PersistentMapEntryIterator owner) {
      super();
      this.owner = owner;
   }

   @Override
   public Map.Entry next() {
      Assertions.check(this.hasNextElement());
      this.setIndex(this.index() + 2);
      return new PersistentMapEntry(this.owner, this.buffer()[this.index() - 2], this.buffer()[this.index() - 1]);
   }
}
