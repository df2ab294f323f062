/*
 * Row model for an add-payment button: an account type plus its label string resource.
 */
package app.payment

import booking.status.AccountType

data class AddItem(
    val paymentType: AccountType,
    val stringResource: Int
) :
    PaymentListItem()
