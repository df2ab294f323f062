/*
 * Wraps an untyped upstream flow so that collectors receive lists of PaymentCard.
 */
package booking

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import se.belberex.entity.PaymentCard

/**
 * [Flow] of [PaymentCard].
 */
class PaymentCardFlow(private val upstream: Flow<Any?>) : Flow<List<PaymentCard>> {
    override suspend fun collect(collector: FlowCollector<List<PaymentCard>>) {
        // Each collect call collects upstream again through a new filter.
        upstream.collect(PaymentCardFilter(collector))
    }
}
