/*
 * Read-only iterator over the groups of a SlotTable from a start index up to an exclusive end. It
 * records the table version at creation, fails fast if the table changes afterwards, and returns a
 * GroupReference that carries the same version.
 */
package runtime;

import java.util.ConcurrentModificationException;
import java.util.Iterator;

final class ReadOnlyIterator implements Iterator, markers.MappedMarker {
    private final int end;
    private int index;
    private final int modCount;
    private final SlotTable set;

    public ReadOnlyIterator(SlotTable set, int index, int end) {
        this.set = set;
        this.end = end;
        this.index = index;
        // Captured before the writing check, so each later call to next compares against this
        // value.
        this.modCount = set.getVersion();
        // Refuses to start while the table is being written, since the groups could shift during
        // iteration.
        if (set.isWriting()) {
            throw new ConcurrentModificationException();
        }
    }

    private final void checkModCount() {
        // Any write to the table after creation changes its version, so the next call to next
        // throws.
        if (this.set.getVersion() != this.modCount) {
            throw new ConcurrentModificationException();
        }
    }

    @Override // java.util.Iterator
    public tooling.Group next() {
        checkModCount();
        int i = this.index;
        // Steps past the whole group at i by its size; with index 3 and size 4, the next index is
        // 7.
        this.index = i + SlotTables.groupSize(this.set.getGroups(), i);
        return new GroupReference(this.set, i, this.modCount);
    }

    @Override // java.util.Iterator
    public boolean hasNext() {
        // end is exclusive, so with index and end both 7 there are no more groups.
        return this.index < this.end;
    }

    @Override // java.util.Iterator
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
