/*
 * Level iterator returning keys only: each next passes one pair and returns its first slot.
 */
package app.persistent;

import assertions.Assertions;

public final class PersistentKeyTrieIterator extends TrieNodeIterator {
   @Override
   public Object next() {
      Assertions.check(this.hasNextElement());
      this.setIndex(this.index() + 2);
      return this.buffer()[this.index() - 2];
   }
}
