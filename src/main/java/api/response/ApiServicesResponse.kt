/*
 * Decodes the whole services response: a list of ApiService entries plus price, trip and provider
 * data.
 */
package api.response

import kotlinx.serialization.Serializable

@Serializable
data class ApiServicesResponse(
    val availabilities: List<ApiService>,
    val priceAndPaymentRules: ApiPriceAndPaymentRules,
    val serviceToken: String?,
    val tripRules: ApiTripRules,
    val providerData: ApiProviderData,
)
