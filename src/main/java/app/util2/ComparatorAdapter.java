/*
 * Adapts a two-argument Kotlin function to a raw Comparator by handing the function and each pair
 * of elements to ComparatorHelper.compareWith.
 */
package app.util2;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

class ComparatorAdapter implements Comparator {
    private final Function2 comparison;

    public ComparatorAdapter(Function2 comparison) {
        this.comparison = comparison;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return ComparatorHelper.compareWith(comparison, o1, o2);
    }
}
