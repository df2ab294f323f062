package booking

import booking.status.AvailableServices
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector: Total ride count in a given booking.
 */
class RideCountCollector (private val collector: FlowCollector<Int>): FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Example: maxStops 3 gives 5. Null services or null trip rules emit nothing.
        val rideCount = (value as AvailableServices?)?.tripRules
            ?.let { it.maxStops + 2 }
        rideCount?.let{ collector.emit(it) }
    }
}
