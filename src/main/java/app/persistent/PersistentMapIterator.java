/*
 * Walks a hash trie depth-first with one TrieNodeIterator per level in pathNodes, where
 * currentIndex marks the level holding the next element. Each level yields its node's key-value
 * slots, then steps through its child nodes. When a level runs out, advance climbs back up and
 * alignPath descends into the next child until some level has an element. hasMore turns false once
 * every level is exhausted, and subclasses choose the element type through the level iterators
 * they pass in.
 */
package app.persistent;

import java.util.Iterator;
import java.util.NoSuchElementException;

import markers.MappedMarker;

public abstract class PersistentMapIterator implements Iterator, MappedMarker {
   private final TrieNodeIterator[] pathNodes;
   private int currentIndex;
   private boolean hasMore;

   public PersistentMapIterator(TrieNode node, TrieNodeIterator[] pathNodes) {
      super();
      this.pathNodes = pathNodes;
      this.hasMore = true;
      // Only the first entryCount*2 slots hold pairs, so a root with 3 entries is iterated over
      // slots 0 to 5.
      pathNodes[0].reset(node.buffer(), node.entryCount() * 2);
      this.currentIndex = 0;
      this.advance();
   }

   private final void ensureHasNext() {
      if (!this.hasNext()) {
         throw new NoSuchElementException();
      }
   }

   private final void advance() {
      if (this.pathNodes[this.currentIndex].hasNextElement()) {
         return;
      }

      // Climbs from the current level toward the root. Each exhausted level moves its parent on to
      // the next child and is reset to an empty buffer so it reports nothing further.
      for(int i = this.currentIndex; -1 < i; --i) {
         int alignedIndex = this.alignPath(i);
         if (alignedIndex == -1 && this.pathNodes[i].hasNextNode()) {
            this.pathNodes[i].advanceNode();
            alignedIndex = this.alignPath(i);
         }

         if (alignedIndex != -1) {
            this.currentIndex = alignedIndex;
            return;
         }

         if (i > 0) {
            this.pathNodes[i - 1].advanceNode();
         }

         this.pathNodes[i].reset(TrieNode.Companion.empty().buffer(), 0);
      }

      this.hasMore = false;
   }

   private final int alignPath(int index) {
      if (this.pathNodes[index].hasNextElement()) {
         return index;
      } else {
         // Loads the child node into the next level's iterator and recurses; the result is the
         // first level at or below that has an element, or -1.
         if (this.pathNodes[index].hasNextNode()) {
            TrieNode node = this.pathNodes[index].currentNode();
            // At the last level the whole buffer is iterated.
            if (index == 6) {
               this.pathNodes[index + 1].reset(node.buffer(), node.buffer().length);
            } else {
               this.pathNodes[index + 1].reset(node.buffer(), node.entryCount() * 2);
            }

            return this.alignPath(index + 1);
         } else {
            return -1;
         }
      }
   }

   protected final Object currentElement() {
      this.ensureHasNext();
      // Reads the current level's value without moving it, unlike next.
      return this.pathNodes[this.currentIndex].currentValue();
   }

   protected final TrieNodeIterator[] getPathNodes() {
      return this.pathNodes;
   }

   @Override
   public boolean hasNext() {
      return this.hasMore;
   }

   protected final void setCurrentIndex(int currentIndex) {
      this.currentIndex = currentIndex;
   }

   @Override
   public Object next() {
      this.ensureHasNext();
      // The element is taken before advance runs, so hasNext already reflects whether another
      // element follows.
      Object result = this.pathNodes[this.currentIndex].next();
      this.advance();
      return result;
   }

   @Override
   public void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
