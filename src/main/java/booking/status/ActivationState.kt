package booking.status

/** Where the device's sign-up stands, as ActivationViewModel maps it from the activation API's status. */
sealed interface ActivationState {
    data object Idle : ActivationState
    data object PhoneOtpInitiated : ActivationState
    data object PhoneOtpCompleteNewUser : ActivationState
    data object PhoneOtpCompleteExistingDevice : ActivationState
    data object EmailAdded : ActivationState
    data object EmailOtpInitiated : ActivationState
    data object EmailOtpComplete : ActivationState
    data object NameAdded : ActivationState
    data object ActivationFailed : ActivationState
    data object StandardRide : ActivationState
    data object ShuttleRide : ActivationState
}
