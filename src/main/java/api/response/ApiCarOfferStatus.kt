package api.response

import kotlinx.serialization.Serializable

/** When a car type can come (ApiService.availableAt). */
@Serializable
enum class ApiCarOfferStatus { AS_REQUESTED, DELAYED, NOT_AVAILABLE }
