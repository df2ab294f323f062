package api.response

import kotlinx.serialization.Serializable

/** The user's marketing choice in ApiUserResponse. */
@Serializable
data class MarketingOptIn(val isOptedIn: Boolean)
