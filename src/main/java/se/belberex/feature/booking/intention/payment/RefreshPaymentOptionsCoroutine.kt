package se.belberex.feature.booking.intention.payment

internal suspend fun PaymentOptionsViewModel.refreshPaymentOptions() {
    // Always a non-forced refresh; a forced one must call refresh directly.
    refresh(force = false)
}
