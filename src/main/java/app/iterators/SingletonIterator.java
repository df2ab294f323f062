/*
 * Iterator over exactly one value with size 1: next and previous both return that value after the
 * base-class modification check and move the index by one, and neither tests hasNext or
 * hasPrevious itself.
 */
package app.iterators;

public final class SingletonIterator extends BaseArrayIterator {

    private final Object value;

    public SingletonIterator(Object value, int index) {
        super(index, 1);
        this.value = value;
    }

    public Object next() {
        checkNextModification();
        setIndex(getIndex() + 1);
        return this.value;
    }

    public Object previous() {
        checkPreviousModification();
        setIndex(getIndex() - 1);
        return this.value;
    }
}
