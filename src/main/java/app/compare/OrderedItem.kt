/*
 * Orders items by their key, and on equal keys puts a primary item before a non-primary one.
 */
package app.compare

abstract class OrderedItem : Comparable<OrderedItem> {

    abstract fun isPrimary(): Boolean

    /**
     * Equal keys where both items are primary, or both are not, still compare as 0.
     */
    override fun compareTo(other: OrderedItem): Int {
        val comparison = this.key().compareTo(other.key())
        return if (comparison == 0 && !this.isPrimary() && other.isPrimary()) 1
        else if (comparison == 0 && this.isPrimary() && !other.isPrimary()) -1 else comparison
    }

    abstract fun key(): SortKey

}
