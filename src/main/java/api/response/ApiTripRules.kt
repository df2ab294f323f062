/*
 * Holds the intermediate-stop limit carried in ApiServicesResponse as tripRules.
 */
package api.response

import kotlinx.serialization.Serializable

@Serializable
data class ApiTripRules(
    val maxAllowedIntermediateStops: Int
)
