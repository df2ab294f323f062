/*
 * Treats only the StandardRide and ShuttleRide activation states as eligible.
 */
package booking.status

fun ActivationState.isEligibleGroup(): Boolean {
    return setOf(ActivationState.StandardRide, ActivationState.ShuttleRide).contains(this)
}
