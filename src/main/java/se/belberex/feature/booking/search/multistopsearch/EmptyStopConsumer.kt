package se.belberex.feature.booking.search.multistopsearch

import L0.O_2

/**
 * Stateless no-op handler; one shared instance serves every caller.
 */
private object EmptyStopConsumer : (O_2) -> Unit {
    override fun invoke(it: O_2) {
        // Intentionally ignores the value.
    }
}
