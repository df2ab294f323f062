package booking

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Pass through: Total ride count in a given booking.
 */
class RideCountFlow(private val upstream: Flow<Any?>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // Emits only when upstream services carry trip rules; otherwise emits nothing.
        upstream.collect(RideCountCollector(collector))
    }
}
