/*
 * Reports whether fullPrice is greater than totalWithFees, and returns false when totalWithFees is
 * null.
 */
package booking.status

import se.belberex.entity.Price

fun Price.exceedsLimit(): Boolean {
    val limit = this.totalWithFees?.toDouble() ?: return false
    return this.fullPrice > limit
}
