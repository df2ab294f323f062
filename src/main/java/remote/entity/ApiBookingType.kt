/*
 * Serializable enum of the two booking types, encoded under an explicit serial name.
 */
package remote.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("se.belberex.source.remote.entity.ApiBookingType")
enum class ApiBookingType {
    PRE_BOOKING,
    DIRECT_BOOKING,
}
