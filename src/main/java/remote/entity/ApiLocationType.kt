/*
 * Serializable categories that a searched location can belong to.
 */
package remote.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("se.belberex.source.remote.entity.ApiLocationType")
enum class ApiLocationType {
    ADDRESS,
    EMBASSY,
    AIRPORT,
    HOTEL,
    CONFERENCE_CENTER,
    MEDICAL_CENTER,
    MUSEUM,
    RESTAURANT,
    THEATER,
    HEALTH_CENTER,
    POINT_OF_INTEREST,
    STREET,
    /**
     * The trailing semicolon ends the constant list, so members can be added below it.
     */
    ;
}
