/*
 * Forwards each upstream list downstream with only its PaymentCard elements kept.
 */
package booking

import kotlinx.coroutines.flow.FlowCollector
import se.belberex.entity.PaymentCard

/**
 * Flow filter: [PaymentCard]
 */
class PaymentCardFilter (private val collector: FlowCollector<List<PaymentCard>>): FlowCollector<Any?> {
    /**
     * A list with no cards still emits an empty list.
     */
    override suspend fun emit(value: Any?) {
        (value as List<*>)
            .filterIsInstance<PaymentCard>()
            .let { collector.emit(it) }
    }
}
