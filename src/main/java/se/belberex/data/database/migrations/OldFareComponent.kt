/*
 * One named amount inside an OldFare, with a separate display name.
 */
package se.belberex.data.database.migrations

internal data class OldFareComponent(
    val name: String,
    val amount: Int,
    val displayName: String,
)
