/*
 * Lets callers refresh payment options through the view model's refresh.
 */
package se.belberex.feature.booking.intention.payment

internal suspend fun PaymentOptionsViewModel.refreshPaymentOptions() {
    refresh()
}
