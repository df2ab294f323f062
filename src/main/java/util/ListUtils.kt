package util

/**
 * indexOf gives -1 for a missing element, so an absent value counts as before any present one.
 * Only first occurrences are compared.
 */
fun <T> isBefore(
    value: T,
    next: T,
    list: List<T>,
): Boolean =
    list.indexOf(value) < list.indexOf(next)

/** Returns the elements between the first and the last one, or null for lists of fewer than three elements. */
fun <T> List<T>.middleOrNull(): List<T>? {
    return if (size == 1 || size == 2) {
        null
    } else {
        // Empty lists give null. For [a, b, c, d] the result is [b, c], a view backed by this
        // list.
        takeIf { isNotEmpty() }?.subList(1, lastIndex)
    }
}

/** Returns the last element if the list has more than one item, or null. */
fun <T> List<T>.lastOrNullIfMultiple(): T? =
    this.takeIf { it.size > 1 }?.last()

/**
 * Works on a copy. An index past the end is valid only when it equals the size, which appends;
 * null removes and needs an existing index.
 */
fun <T> List<T>.withElementAt(
    index: Int,
    element: T?,
): MutableList<T> =
    toMutableList().apply {
        if (element == null) {
            removeAt(index)
        } else {
            if (index <= lastIndex) {
                set(index, element)
            } else {
                add(index, element)
            }
        }
    }
