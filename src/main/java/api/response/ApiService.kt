/*
 * Describes one service option in a services response, decoded with kotlinx.serialization.
 */
package api.response

import kotlinx.serialization.Serializable
import remote.entity.ServiceType
import remote.entity.VehicleOption
import datetime.ApiDateTime

/**
 * If the input omits serviceType, it decodes as UNKNOWN; availableAt has no default.
 */
@Serializable
data class ApiService(
    val serviceType: ServiceType = ServiceType.UNKNOWN,
    val availableAt: ApiCarOfferStatus,
    val pickupTime: ApiDateTime?,
    val expectedWaitTime: Int?,
    val vehicleOptions: List<VehicleOption>?,
)
