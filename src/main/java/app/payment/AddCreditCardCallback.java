/*
 * Declares one method taking an AddCreditCardActivity to inject into.
 */
package app.payment;

import se.belberex.payment.AddCreditCardActivity;

public interface AddCreditCardCallback {
    void injectAddCreditCardActivity(AddCreditCardActivity addCreditCardActivity);
}
