/*
 * State update that stores the given CompanyConnection on a copy of BookingState and leaves other
 * fields unchanged.
 */
package booking

import se.belberex.entity.CompanyConnection

/**
 * Sets CompanyConnection.
 */
internal class SetCompanyConnection(
    private val companyConnection: CompanyConnection
) : (BookingState) -> BookingState {
    override fun invoke(state: BookingState): BookingState {
        return state.copy(companyConnection = companyConnection)
    }
}
