/*
 * Wraps an array of enum constants in a list view.
 */
package app.enums

internal fun <E : Enum<E>> enumEntries(entries: Array<E>): EnumEntries<E> =
    EnumEntriesList<E>(entries)
