/*
 * Exposes an array of enum constants as a read-only, serializable list that uses each constant's
 * ordinal as its index for lookups. contains and indexOf each need one array read, not a scan.
 * Serialization writes a compact replacement form rather than this list.
 */
package app.enums

import java.io.Serializable

internal class EnumEntriesList<E : Enum<E>>(private val entries: Array<E>) : AbstractList<E>(), EnumEntries<E>, Serializable {

    /** Replaces this list with [EnumEntriesSerialized] when it is serialized. */
    private fun writeReplace(): Any = EnumEntriesSerialized(entries)

    override val size: Int
        get() = entries.size

    override fun contains(element: E): Boolean {
        // An entry's ordinal is its index in the array
        return entries.getOrNull(element.ordinal) == element
    }

    /**
     * Bounds are checked explicitly so the exception reports both the index and the size.
     */
    override fun get(index: Int): E {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("Index $index is out of range for size ${entries.size}")
        }
        return entries[index]
    }

    /**
     * Gives -1 when the ordinal is past the end or the slot holds a different constant.
     */
    override fun indexOf(element: E): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) != element) -1 else ordinal
    }

    /**
     * Reuses indexOf because a constant is matched only at its own ordinal, so its first and last
     * index are the same.
     */
    override fun lastIndexOf(element: E): Int {
        return indexOf(element)
    }

}
