/*
 * Level iterator returning values only: each next passes one pair and returns its second slot.
 */
package app.persistent;

import assertions.Assertions;

public final class PersistentValueTrieIterator extends TrieNodeIterator {
   @Override
   public Object next() {
      Assertions.check(this.hasNextElement());
      this.setIndex(this.index() + 2);
      return this.buffer()[this.index() - 1];
   }
}
