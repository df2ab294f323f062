/*
 * Lists the event names the card form can report, each tied to the exact string key it sends.
 */
package se.belberex.feature.booking.intention.payment.addcard

internal enum class BamboraEvent(val key: String) {
    CashierInitLoad("cashierInitLoad"),
    IsLoading("isLoading"),
    DoneLoading("doneLoading"),
    IsHidden("isHidden"),
    IsVisible("isVisible"),
    Update("update"),
    Success("success"),
    Failure("failure"),
    NewProviderWindow("newProviderWindow"),
    PaymentMethodSelect("paymentMethodSelect"),
    PaymentMethodPageEntered("paymentMethodPageEntered"),
    Navigate("navigate"),
    ;

    companion object {
        /**
         * Searches the constants in order. A key matching none makes first throw
         * NoSuchElementException, so an unknown name never comes back as null.
         */
        fun fromKey(key: String): BamboraEvent = values().first { it.key == key }
    }
}
