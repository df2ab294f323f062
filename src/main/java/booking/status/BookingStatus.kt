/*
 * Defines every booking status and groups them in two ways: companion lists reached through
 * getters, and member checks that test membership in a set built on each call. The groupings
 * overlap but differ; for example, FAILED is terminal yet not finished, and CANCELLATION_REQUESTED
 * is ongoing but not in progress. canTransitionTo combines isTerminal and isBeforeDispatch to
 * accept or refuse a move from one status to another.
 */
package booking.status

enum class BookingStatus {
    NO_STATUS,
    REQUESTED,
    NEW,

    CONFIRMED,
    CONFIRMED_WITH_CHANGES,

    SEARCHING_FOR_CAR,
    WAITING,
    REJECTED,
    FAILED,
    EXPIRED,

    PAYMENT_FAILED,

    CANCELLATION_REQUESTED,
    CANCELED,
    CANCELED_WITH_CONSEQUENCE,
    CANCELLATION_REJECTED,

    DISPATCHED,
    AT_PICKUP,
    IN_CAR,

    DONE,
    TERMINATED,
    TERMINATED_NO_SHOW,
    ANNULLED;

    /**
     * From a terminal status only another terminal status is accepted; otherwise
     * a status outside the before-dispatch set cannot move back into it.
     */
    fun canTransitionTo(newStatus: BookingStatus): Boolean {
        // Example: DONE to CANCELED is accepted because both are terminal, while DONE to IN_CAR is
        // refused.
        return if (isTerminal()) {
            newStatus.isTerminal()
        } else {
            // Example: IN_CAR to DISPATCHED is refused because IN_CAR is outside the
            // before-dispatch set and DISPATCHED is inside it; NO_STATUS may move anywhere, while
            // EXPIRED may only move to statuses outside that set.
            this.isBeforeDispatch() || !newStatus.isBeforeDispatch()
        }
    }

    companion object Factory {
        /**
         * Unlike isTerminal, this list leaves out FAILED, so a FAILED booking is terminal but not
         * finished.
         */
        private val finishedStatuses: List<BookingStatus> = listOf(
                BookingStatus.DONE,
                BookingStatus.TERMINATED,
                BookingStatus.TERMINATED_NO_SHOW,
                BookingStatus.REJECTED,
                BookingStatus.ANNULLED,
                BookingStatus.CANCELED_WITH_CONSEQUENCE,
                BookingStatus.CANCELED,
                BookingStatus.PAYMENT_FAILED
        )

        /**
         * Equals pendingStatuses without REQUESTED, NEW and CONFIRMED; unlike isInProgress, it
         * includes CANCELLATION_REQUESTED.
         */
        private val ongoingStatuses: List<BookingStatus> = listOf(
                BookingStatus.CONFIRMED_WITH_CHANGES,
                BookingStatus.WAITING,
                BookingStatus.CANCELLATION_REQUESTED,
                BookingStatus.SEARCHING_FOR_CAR,
                BookingStatus.DISPATCHED,
                BookingStatus.AT_PICKUP,
                BookingStatus.IN_CAR
        )

        /**
         * Holds NEW and REJECTED, and does not contain initialStatus, which is REQUESTED.
         */
        private val initialStatuses: List<BookingStatus> = listOf(
                BookingStatus.NEW,
                BookingStatus.REJECTED
        )

        /**
         * Every unfinished status except NO_STATUS, FAILED, EXPIRED and CANCELLATION_REJECTED.
         */
        private val pendingStatuses: List<BookingStatus> = listOf(
                BookingStatus.REQUESTED,
                BookingStatus.NEW,
                BookingStatus.CONFIRMED,
                BookingStatus.CONFIRMED_WITH_CHANGES,
                BookingStatus.WAITING,
                BookingStatus.CANCELLATION_REQUESTED,
                BookingStatus.SEARCHING_FOR_CAR,
                BookingStatus.DISPATCHED,
                BookingStatus.AT_PICKUP,
                BookingStatus.IN_CAR)

        private val initialStatus: BookingStatus = BookingStatus.REQUESTED

        /**
         * Each getter hands out the shared list itself, typed as a read-only List.
         */
        fun getFinishedStatuses(): List<BookingStatus> {
            return finishedStatuses
        }

        fun getOngoingStatuses(): List<BookingStatus> {
            return ongoingStatuses
        }

        fun getInitialStatuses(): List<BookingStatus> {
            return initialStatuses
        }

        fun getPendingStatuses(): List<BookingStatus> {
            return pendingStatuses
        }

        fun getInitialStatus(): BookingStatus {
            return initialStatus
        }
    }

    /**
     * Includes DISPATCHED and AT_PICKUP, so IN_CAR is the only car-on-the-way status outside this
     * set; isCancelable reuses this check.
     */
    fun isBeforeDispatch(): Boolean {
        return setOf(
                NO_STATUS,
                REQUESTED,
                NEW,
                CONFIRMED,
                CONFIRMED_WITH_CHANGES,
                WAITING,
                SEARCHING_FOR_CAR,
                DISPATCHED,
                AT_PICKUP).contains(this)
    }

    /**
     * PAYMENT_FAILED counts as canceled here, so isRefundable is also true for it.
     */
    fun isCanceled(): Boolean {
        return setOf(PAYMENT_FAILED, CANCELED, CANCELED_WITH_CONSEQUENCE).contains(this)
    }

    /**
     * Any status except the four listed counts as booked, including EXPIRED, REJECTED and the
     * cancellation statuses.
     */
    fun isBooked(): Boolean {
        return !setOf(NO_STATUS, NEW, REQUESTED, FAILED).contains(this)
    }

    fun isInProgress(): Boolean {
        return setOf(
                SEARCHING_FOR_CAR,
                CONFIRMED_WITH_CHANGES,
                WAITING,
                DISPATCHED,
                AT_PICKUP,
                IN_CAR).contains(this)
    }

    fun isCarOnTheWay(): Boolean {
        return setOf(DISPATCHED, AT_PICKUP, IN_CAR).contains(this)
    }

    /**
     * Terminal statuses; from these only another terminal status is accepted.
     */
    fun isTerminal(): Boolean {
        return setOf(
                REJECTED,
                FAILED,
                PAYMENT_FAILED,
                CANCELED,
                CANCELED_WITH_CONSEQUENCE,
                DONE,
                TERMINATED,
                TERMINATED_NO_SHOW,
                ANNULLED
        ).contains(this)
    }

    /** The trip is over: one of the finished statuses (done, terminated, rejected, annulled, canceled, payment failed). */
    val isFinished: Boolean get() = this in finishedStatuses
    /**
     * isFinal and isEnded are aliases that give the same answer as isFinished.
     */
    val isFinal: Boolean get() = isFinished
    val isEnded: Boolean get() = isFinished

    /** The booking can be cancelled until the passenger is in the car. */
    val isCancelable: Boolean get() = isBeforeDispatch()

    /** A car is assigned: on its way, at pickup or driving. */
    val isActive: Boolean get() = isCarOnTheWay()

    /** Only a canceled booking can have a refund to show. */
    fun isRefundable(): Boolean = isCanceled()

    /** Ongoing bookings stand out in the booking list. */
    fun isHighlighted(): Boolean = this in ongoingStatuses

    fun isVisibleToUser(): Boolean {
        // hides NO_STATUS, SEARCHING_FOR_CAR, WAITING, FAILED, EXPIRED and CANCELLATION_REJECTED
        return setOf(
                REQUESTED,
                NEW,
                CONFIRMED,
                CONFIRMED_WITH_CHANGES,
                REJECTED,
                PAYMENT_FAILED,
                CANCELLATION_REQUESTED,
                CANCELED,
                CANCELED_WITH_CONSEQUENCE,
                DISPATCHED,
                AT_PICKUP,
                IN_CAR,
                DONE,
                TERMINATED,
                TERMINATED_NO_SHOW,
                ANNULLED
        ).contains(this)
    }
}
