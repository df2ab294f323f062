/*
 * Describes a user record decoded by kotlinx.serialization, with contact details, accounts,
 * vouchers, company connections and marketing-consent state.
 */
package se.belberex.data.api.entity.response

import kotlinx.serialization.Serializable
import api.response.MarketingOptIn
import se.belberex.data.api.entity.ApiCompanyConnection
import se.belberex.data.api.entity.ApiFullAccount
import remote.entity.ApiVoucher

/**
 * Only vouchers and companyConnections have defaults, so only they may be missing from the
 * payload; vouchers also accepts explicit null.
 */
@Serializable
data class ApiUserResponse(
    val userId: Long,
    val firstName: String?,
    val lastName: String?,
    val email: String,
    val phone: String,
    val accounts: List<ApiFullAccount>,
    val vouchers: List<ApiVoucher>? = listOf(),
    val created: String?,
    val marketingOptIn: MarketingOptIn?,
    val shouldConsentToMarketing: Boolean?,
    val companyConnections: List<ApiCompanyConnection> = emptyList()
)
