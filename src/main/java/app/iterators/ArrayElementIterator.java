/*
 * List iterator over a caller-supplied Object array, with the index and the hasNext and
 * hasPrevious tests coming from BaseArrayIterator. next returns the element at the current index
 * and then advances; previous steps back first and returns that element, so from index 2 next
 * yields elements[2] and a following previous yields elements[2] again.
 */
package app.iterators;

import java.util.NoSuchElementException;

public final class ArrayElementIterator extends BaseArrayIterator {

    private final Object[] elements;

    public ArrayElementIterator(Object[] elements, int index, int size) {
        super(index, size);
        // The array reference is kept, not copied, so later writes to that array show through this
        // iterator.
        this.elements = elements;
    }

    public Object next() {
        if (this.hasNext()) {
            Object[] array = this.elements;
            int current = this.getIndex();
            this.setIndex(current + 1);
            return array[current];
        } else {
            throw new NoSuchElementException();
        }
    }

    public Object previous() {
        if (this.hasPrevious()) {
            Object[] array = this.elements;
            this.setIndex(this.getIndex() - 1);
            return array[this.getIndex()];
        } else {
            throw new NoSuchElementException();
        }
    }
}
