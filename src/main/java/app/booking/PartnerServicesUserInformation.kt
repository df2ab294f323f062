/*
 * Default icon, title and body resources for a partner services error message.
 */
package app.booking

import se.belberex.R

data class PartnerServicesUserInformation(
    override val iconRes: Int? = R.drawable.ic_partner_services_error,
    override val titleRes: Int = R.string.title_partner_services_error,
    override val bodyRes: Int = R.string.body_partner_services_error,
): ValueSource
