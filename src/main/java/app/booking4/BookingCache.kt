/*
 * Keeps bookings in memory as a read-only map keyed by job id, held in a single MutableStateFlow,
 * and exposes them as reactive flows. Every write copies the map, changes the copy and swaps it in
 * through update, so each change produces a new map value for observers. The observe methods chain
 * two hand-written Flow wrappers. First, a status filter whose collector rebuilds a map of
 * matching entries on every emission; then a reducer that turns that map into a count, a list
 * sorted by dateTime, or the single latest booking. Nothing runs until a caller collects, and each
 * collection subscribes afresh and first receives the current map.
 */
package app.booking4

import booking.status.BookingStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import se.belberex.entity.Booking
import se.belberex.entity.Rating
import logging.Logger

class BookingCache {

    companion object;

    /**
     * The map is never mutated in place, so an observer holding an earlier map keeps a stable
     * snapshot. The empty initial value lets a new observer get an immediate, empty first
     * emission.
     */
    private val bookings = MutableStateFlow<Map<Long, Booking>>(mapOf())

    /**
     * Emits the booking stored under id, or null while it is absent. A change to any other booking
     * also triggers an emission here, repeating the same value.
     */
    fun observeBooking(id: Long): Flow<Booking?> {

        return bookings.map { bookings -> bookings[id] }
    }

    /**
     * Stores the booking under its jobId, replacing any earlier booking with the same key, and
     * returns the argument unchanged. update retries its lambda if another writer swaps the map
     * concurrently, so the copy-and-put must stay free of side effects.
     */
    fun saveBooking(booking: Booking): Booking {
        if (booking.jobId != null) {
            Logger.log("insertBooking() - jobId[${booking.jobId}] status[${booking.status}]")
            bookings.update { bookings ->
                val map = bookings.toMutableMap()
                map[booking.jobId] = booking
                map
            }
        } else {
            Logger.log("insertBooking() - booking.jobId[DRAFT_JOB_ID]")
            // A booking without a job id is a draft and is kept under the key -1
            bookings.update { bookings ->
                val map = bookings.toMutableMap()
                map[-1L] = booking
                map
            }
        }

        return booking

    }


    /**
     * Reads the current snapshot synchronously without suspending, and returns null for an unknown
     * id. A draft is read back with id -1.
     */
    fun getBooking(id: Long): Booking? = bookings.value[id]

    /**
     * Counts bookings whose status is in statuses, and an empty list gives 0 on every emission.
     * Example: stored statuses A, B, A with statuses [A] emits 2.
     */
    fun observeBookingCount(statuses: List<BookingStatus>): Flow<Long> {
        BookingsByStatusesFlow(bookings, statuses).let { bookings -> return BookingCountFlow(bookings) }
    }

    /**
     * Emits the matching bookings sorted by ascending dateTime. sortedWith is stable, so bookings
     * with equal times keep the map's iteration order.
     */
    fun observeBookingsOldestFirst(statuses: List<BookingStatus>): Flow<List<Booking>> {
        FilteredByStatusesFlow(bookings, statuses).let { bookings -> return OldestFirstListFlow(bookings) }
    }

    /**
     * Emits the booking with this status that has the latest dateTime, or null when no booking has
     * the status.
     */
    fun observeBookingFilter(status: BookingStatus): Flow<Booking?> {
        BookingsWithStatusFlow(bookings, status).let { bookings -> return LatestBookingFlow(bookings) }
    }




    fun observeBookingsNewestFirst(statuses: List<BookingStatus>): Flow<List<Booking>> {
        BookingsInStatusesFlow(bookings, statuses).let { bookings -> return NewestFirstListFlow(bookings) }
    }

    /**
     * Removing an id that is not present still installs a copy equal to the old map. StateFlow
     * compares values by equality, so observers get no new emission.
     */
    fun deleteBooking(id: Long) {

        bookings.update { bookings ->
            val map = bookings.toMutableMap()
            map.remove(id)
            map
        }

    }

    /**
     * Only a stored booking gets the rating, as a copy with every other field kept. For an unknown
     * id the lambda returns the same map, leaving the state as it was.
     */
    fun rateBooking(id: Long, rating: Rating){

        bookings.update { bookings ->
            bookings[id]?.copy(rating = rating)?.let { booking ->
                val map = bookings.toMutableMap()
                map[id] = booking
                map
            } ?: bookings
        }

    }









    // Helper classes and functions for operations on bookings,
    // not to be confused with this class' methods for accessing data.


    class FilteredByStatusesFlow(
        private val source: Flow<Map<Long, Booking>>,
        private val statuses: List<BookingStatus>
    ) : Flow<Map<Long, Booking>> {

        /**
         * Wraps the downstream collector so that each map from the source passes through the
         * status filter before reaching it.
         */
        override suspend fun collect(collector: FlowCollector<Map<Long, Booking>>) {
            source.collect(FilteredByStatusesCollector(collector, statuses))
        }

    }

    class FilteredByStatusesCollector(
        private val collector: FlowCollector<Map<Long, Booking>>,
        private val statuses: List<BookingStatus>
    ) : FlowCollector<Map<Long, Booking>> {

        /**
         * Builds a fresh map on each emission that holds only entries whose status is listed,
         * keeping their original keys. An empty result is still emitted, so downstream sees the
         * matches drop to none.
         */
        override suspend fun emit(value: Map<Long, Booking>) {
            mutableMapOf<Long, Booking>().let { map ->
                value.entries.forEach { entry ->
                    if (statuses.contains(entry.value.status)) {
                        map[entry.key] = entry.value
                    }
                }
                collector.emit(map)
            }
        }

    }

    class BookingsByStatusesFlow(
        private val source: Flow<Map<Long, Booking>>,
        private val statuses: List<BookingStatus>
    ) : Flow<Map<Long, Booking>> {

        override suspend fun collect(collector: FlowCollector<Map<Long, Booking>>) {
            source.collect(BookingsByStatusesCollector(collector, statuses))
        }

    }

    class BookingsByStatusesCollector(
        private val collector: FlowCollector<Map<Long, Booking>>,
        private val statuses: List<BookingStatus>
    ) : FlowCollector<Map<Long, Booking>> {

        override suspend fun emit(value: Map<Long, Booking>) {
            mutableMapOf<Long, Booking>().let { map ->
                value.entries.forEach { entry ->
                    if (statuses.contains(entry.value.status)) {
                        map[entry.key] = entry.value
                    }
                }
                collector.emit(map)
            }
        }

    }

    class BookingsWithStatusFlow(
        private val source: Flow<Map<Long, Booking>>,
        private val status: BookingStatus
    ) : Flow<Map<Long, Booking>> {

        override suspend fun collect(collector: FlowCollector<Map<Long, Booking>>) {
            source.collect(BookingsWithStatusCollector(collector, status))
        }

    }

    class BookingsWithStatusCollector(
        private val collector: FlowCollector<Map<Long, Booking>>,
        private val status: BookingStatus
    ) : FlowCollector<Map<Long, Booking>> {

        /**
         * Same filtering as the list-based collectors, but an entry is kept only when its status
         * equals the single status.
         */
        override suspend fun emit(value: Map<Long, Booking>) {
            mutableMapOf<Long, Booking>().let { map ->
                value.entries.forEach { entry ->
                    if (status == entry.value.status) {
                        map[entry.key] = entry.value
                    }
                }
                collector.emit(map)
            }
        }

    }

    class BookingsInStatusesFlow(
        private val source: Flow<Map<Long, Booking>>,
        private val statuses: List<BookingStatus>
    ) : Flow<Map<Long, Booking>> {

        override suspend fun collect(collector: FlowCollector<Map<Long, Booking>>) {
            source.collect(BookingsInStatusesCollector(collector, statuses))
        }

    }

    class BookingsInStatusesCollector(
        private val collector: FlowCollector<Map<Long, Booking>>,
        private val statuses: List<BookingStatus>
    ) : FlowCollector<Map<Long, Booking>> {

        override suspend fun emit(value: Map<Long, Booking>) {
            mutableMapOf<Long, Booking>().let { map ->
                value.entries.forEach { entry ->
                    if (statuses.contains(entry.value.status)) {
                        map[entry.key] = entry.value
                    }
                }
                collector.emit(map)
            }
        }

    }

    class OldestFirstListFlow(
        private val source: Flow<Map<Long, Booking>>
    ) : Flow<List<Booking>> {

        override suspend fun collect(collector: FlowCollector<List<Booking>>) {
            source.collect(OldestFirstListCollector(collector))
        }

    }

    class NewestFirstListFlow(
        private val source: Flow<Map<Long, Booking>>
    ) : Flow<List<Booking>> {

        override suspend fun collect(collector: FlowCollector<List<Booking>>) {
            source.collect(NewestFirstListCollector(collector))
        }

    }

    class OldestFirstListCollector(
        private val collector: FlowCollector<List<Booking>>
    ) : FlowCollector<Map<Long, Booking>> {

        override suspend fun emit(value: Map<Long, Booking>) {
            // Copies the values into a list before sorting, so the source map is left untouched.
            // compareValues orders a null dateTime before any non-null one.
            value.values.toList().sortedWith(OldestFirstComparator()).let { bookings -> collector.emit(bookings) }
        }

    }

    class NewestFirstListCollector(
        private val collector: FlowCollector<List<Booking>>
    ) : FlowCollector<Map<Long, Booking>> {

        override suspend fun emit(value: Map<Long, Booking>) {
            value.values.toList().sortedWith(NewestFirstComparator()).let { bookings -> collector.emit(bookings) }
        }

    }

    class OldestFirstComparator : kotlin.Comparator<Booking> {

        override fun compare(a: Booking, b: Booking): Int {
            // Example: with a at 10:00 and b at 09:00 the result is positive, so b sorts first.
            return compareValues(a.dateTime, b.dateTime)
        }

    }

    class NewestFirstComparator : kotlin.Comparator<Booking> {

        override fun compare(a: Booking, b: Booking): Int {
            // Swapping the arguments reverses the order, so 10:00 comes before 09:00 and any null
            // dateTime goes last.
            return compareValues(b.dateTime, a.dateTime)
        }

    }

    class LatestBookingFlow(
        private val source: Flow<Map<Long, Booking>>
    ) : Flow<Booking?> {

        override suspend fun collect(collector: FlowCollector<Booking?>) {
            source.collect(LatestBookingCollector(collector))
        }

    }

    class LatestBookingCollector(
        private val collector: FlowCollector<Booking?>
    ) : FlowCollector<Map<Long, Booking>> {

        override suspend fun emit(value: Map<Long, Booking>) {
            // Newest-first order makes the first element the booking with the latest dateTime.
            // Null is emitted when no booking matches.
            value.values.toList().sortedWith(NewestFirstOrderComparator()).firstOrNull().let { booking -> collector.emit(booking) }
        }

    }

    class BookingCountFlow(
        private val source: Flow<Map<Long, Booking>>
    ) : Flow<Long> {

        override suspend fun collect(collector: FlowCollector<Long>) {
            source.collect(BookingCountCollector(collector))
        }

    }

    class BookingCountCollector(
        private val collector: FlowCollector<Long>
    ) : FlowCollector<Map<Long, Booking>> {

        override suspend fun emit(value: Map<Long, Booking>) {
            // Counts the entries of the already filtered map, so a draft stored under -1 is
            // counted when its status matches.
            value.size.let { size -> collector.emit(size.toLong()) }
        }

    }

    class NewestFirstOrderComparator : kotlin.Comparator<Booking> {

        override fun compare(a: Booking, b: Booking): Int {
            // Gives the same descending dateTime order as NewestFirstComparator, which
            // LatestBookingCollector relies on to put the latest booking first.
            return compareValues(b.dateTime, a.dateTime)
        }

    }

}
