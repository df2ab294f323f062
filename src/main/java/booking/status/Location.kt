/*
 * Wraps an address with an optional id, an untyped list of location types and a nullable
 * isNational flag.
 */
package booking.status

import se.belberex.entity.Address

data class Location(
    val id: String?,
    val address: Address,
    val locationTypes: List<Any?>,
    val isNational: Boolean? = null
)
