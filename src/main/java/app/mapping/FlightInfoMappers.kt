/*
 * Copies flight details between the app's FlightInfo and the API entity, renaming only the
 * checked-baggage flag between hasCheckedBaggage and checkedInBaggage.
 */
package app.mapping

import se.belberex.data.api.entity.ApiFlightInfo
import se.belberex.entity.FlightInfo

fun FlightInfo.toApiFlightInfo(): ApiFlightInfo =
    ApiFlightInfo(
        flightNumber = flightNumber,
        checkedInBaggage = hasCheckedBaggage,
    )

fun ApiFlightInfo.toFlightInfo(): FlightInfo =
    FlightInfo(
        flightNumber = flightNumber,
        hasCheckedBaggage = checkedInBaggage,
    )
