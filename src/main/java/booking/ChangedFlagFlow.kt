package booking

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Pass through: Has the service provider changed?
 */
class ChangedFlagFlow(private val upstream: Flow<Any?>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Emits one flag for every upstream value, including null ones.
        upstream.collect(ChangedFlagCollector(collector))
    }
}
