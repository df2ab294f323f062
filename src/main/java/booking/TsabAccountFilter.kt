/*
 * Forwards each upstream list downstream with only its TSABAccount elements kept, and a list
 * without any emits an empty list.
 */
package booking

import kotlinx.coroutines.flow.FlowCollector
import se.belberex.entity.TSABAccount

/**
 * Flow filter: [TSABAccount]
 */
class TsabAccountFilter (private val collector: FlowCollector<List<TSABAccount>>): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (value as List<*>)
            .filterIsInstance<TSABAccount>()
            .let { collector.emit(it) }
    }
}
