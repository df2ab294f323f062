/*
 * Pairs a tag with an optional message for an address.
 */
package se.belberex.data.database.entity

data class StoredAddressProperty(
    val tag: String,
    val message: String?
)
