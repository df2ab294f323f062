/*
 * Serializable booking status snapshot whose raw integer code is mapped to a named enum each time
 * status is read.
 */
package remote.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import datetime.ApiDateTime

@Serializable
@SerialName("se.belberex.source.remote.entity.ApiBookingStatus")
data class ApiBookingStatus(
    val lastUpdated: ApiDateTime,
    val statusText: String,
    val vehicleId: Int?,
    val eta: ApiDateTime?,
    val vehiclePlate: String?,
    val statusCode: Int = 0
) {

    /**
     * Scans every entry on each read; a code with no entry, such as 999, makes first throw
     * NoSuchElementException.
     */
    val status: ApiBookingStatusCode
        get() = ApiBookingStatusCode.values().first { it.code == statusCode }

    /**
     * NoStatus(0) is what a payload without statusCode resolves to, since that field defaults to
     * 0; other codes must match one of these values exactly.
     */
    enum class ApiBookingStatusCode(val code: Int) {
        NoStatus(0),
        Prepared(100),
        New(110),
        Confirmed(120),
        ConfirmedWithChanges(121),
        Rejected(130),
        Expired(180),
        Failed(190),
        CancellationRequested(210),
        Cancelled(220),
        CancellationAcceptedWithConsequence(230),
        CancellationRejected(240),
        Dispatched(310),
        AtPickup(320),
        EnRoute(410),
        Done(510),
        Terminated(610),
        TerminatedNoShow(620),
        Annulled(630)
    }
}
