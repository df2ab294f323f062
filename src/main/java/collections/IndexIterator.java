/*
 * Gives subclasses a forward iterator over positions 0 to size minus one, needing only elementAt
 * and removeAt. The size is fixed at construction and shrinks only through this iterator's remove.
 * After remove, index steps back to the removed slot so whatever removeAt leaves there is returned
 * next. remove is allowed once per next; a second call throws IllegalStateException.
 */
package collections;

import java.util.Iterator;
import java.util.NoSuchElementException;

import markers.IteratorMarker;

public abstract class IndexIterator implements Iterator, IteratorMarker {
   private int index;
   private int size;
   private boolean canRemove;

   public IndexIterator(int i) {
      this.size = i;
   }

   protected abstract Object elementAt(int i);

   protected abstract void removeAt(int i);

   @Override // java.util.Iterator
   public boolean hasNext() {
      return this.index < this.size;
   }

   @Override // java.util.Iterator
   public Object next() {
      if (!this.hasNext()) {
         throw new NoSuchElementException();
      } else {
         Object obj = this.elementAt(this.index);
         this.index++;
         this.canRemove = true;
         return obj;
      }
   }

   @Override // java.util.Iterator
   public void remove() {
      if (!this.canRemove) {
         throw new IllegalStateException("Call next() before removing an element.".toString());
      } else {
         this.removeAt(--this.index);
         this.size--;
         this.canRemove = false;
      }
   }
}
