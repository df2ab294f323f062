/*
 * Payment events, each carrying a key that is the constant's name with its first letter
 * lowercased, so CashierInitLoad has the key cashierInitLoad. For every constant name() and
 * getKey() differ.
 */
package app.payment;

public enum PaymentEvent {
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
    Navigate("navigate");

    private final String key;

    PaymentEvent(String str) {
        this.key = str;
    }

    public final String getKey() {
        return this.key;
    }
}
