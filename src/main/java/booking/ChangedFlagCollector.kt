/*
 * Turns each upstream value, cast to nullable AvailableServices, into one Boolean that is emitted
 * downstream.
 */
package booking

import booking.status.AvailableServices
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector: Has the service provider changed?
 */
class ChangedFlagCollector (private val collector: FlowCollector<Boolean>): FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A null value and the default provider id both give null here, so false is emitted.
        val changedProvider =
            (value as AvailableServices?)
                ?.takeUnless { it.providerData.id == BookingViewModel.defaultProviderId }
        collector.emit(changedProvider != null)
    }
}
