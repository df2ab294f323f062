/*
 * Iterates one sequence held in two arrays: early positions are served by an ArrayWindowIterator
 * over root, later ones are read straight from the tail array. This iterator's own index is moved
 * in step with every head call, and the head's getOffset() is subtracted from it to turn a
 * position into a tail index.
 */
package app.iterators;

import kotlin.ranges.RangesKt;

public final class ConcatArrayIterator extends BaseArrayIterator {

    private final Object[] array;
    private final ArrayWindowIterator headIterator;

    public ConcatArrayIterator(Object[] root, Object[] array, int index, int size, int offset) {
        super(index, size);
        this.array = array;

        int rootSize = TrieUtils.rootSize(size);
        // Clamping the start to rootSize lets an index past the head begin the head iterator
        // already at its end; with index 40 and a rootSize of 32 it starts at 32, so next goes
        // straight to the tail.
        int start = RangesKt.coerceAtMost(index, rootSize);

        this.headIterator = new ArrayWindowIterator(root, start, rootSize, offset);
    }

    public Object next() {
        this.checkNextModification();
        if (headIterator.hasNext()) {
            this.setIndex(getIndex() + 1);
            return headIterator.next();
        }

        // Past the head part, continue in the tail array
        Object[] tail = this.array;
        int current = getIndex();
        setIndex(current + 1);
        // If getOffset() returns 32 and the index is 33, this returns tail[1] and leaves the index
        // at 34.
        return tail[current - this.headIterator.getOffset()];
    }

    public Object previous() {
        this.checkPreviousModification();
        // At or below the offset the step back belongs to the head, so the index is lowered and
        // headIterator.previous() supplies the element.
        if (getIndex() > this.headIterator.getOffset()) {
            Object[] tail = this.array;
            this.setIndex(getIndex() - 1);
            return tail[getIndex() - this.headIterator.getOffset()];
        }

        this.setIndex(getIndex() - 1);
        return headIterator.previous();
    }
}
