/*
 * Pins which BookingStatus entries are cancelable and checks that isFinal agrees with
 * getFinishedStatuses. It also checks a few results of canTransitionTo.
 */
package booking.status

import org.junit.Assert.assertEquals
import org.junit.Test

class BookingStatusTest {
    @Test
    fun cancelableUntilInCarAndFinishedOnlyOnceOver() {
        // filter keeps declaration order, so the expected list also pins the order of these
        // entries.
        val cancelable = BookingStatus.entries.filter { it.isCancelable }
        assertEquals(
            listOf(BookingStatus.NO_STATUS, BookingStatus.REQUESTED, BookingStatus.NEW, BookingStatus.CONFIRMED,
                BookingStatus.CONFIRMED_WITH_CHANGES, BookingStatus.SEARCHING_FOR_CAR, BookingStatus.WAITING,
                BookingStatus.DISPATCHED, BookingStatus.AT_PICKUP),
            cancelable,
        )
        // Both sides are compared as sets, so order and duplicates in getFinishedStatuses do not
        // matter.
        assertEquals(BookingStatus.getFinishedStatuses().toSet(), BookingStatus.entries.filter { it.isFinal }.toSet())
        assertEquals(false, BookingStatus.IN_CAR.isFinal || BookingStatus.CANCELLATION_REQUESTED.isFinal)
    }

    @Test
    fun terminalStatusesOnlyMoveToOtherTerminalOnes() {
        // A finished status may still move to another finished one, such as canceled, but not back
        // to an active one.
        assertEquals(true, BookingStatus.DONE.canTransitionTo(BookingStatus.CANCELED))
        assertEquals(false, BookingStatus.DONE.canTransitionTo(BookingStatus.IN_CAR))
        assertEquals(false, BookingStatus.IN_CAR.canTransitionTo(BookingStatus.AT_PICKUP))
    }
}
