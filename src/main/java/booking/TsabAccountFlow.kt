/*
 * Exposes an untyped upstream flow as a flow of TSABAccount lists.
 */
package booking

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import se.belberex.entity.TSABAccount

/**
 * [Flow] of [TSABAccount].
 */
class TsabAccountFlow(private val upstream: Flow<Any?>) : Flow<List<TSABAccount>> {
    override suspend fun collect(collector: FlowCollector<List<TSABAccount>>) {
        // Every collect call starts a fresh upstream collection.
        upstream.collect(TsabAccountFilter(collector))
    }
}
