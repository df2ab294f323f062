package app.payment

import booking.status.AccountType

/** The explanation row under the accounts section. */
data class InfoItem(val accountType: AccountType, val bodyResId: Int) : PaymentListItem()
