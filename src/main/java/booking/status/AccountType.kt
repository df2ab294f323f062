package booking.status

/** Kind of payment method: a TSAB or TCA company account, or a credit card. */
enum class AccountType {
    TSABAccount,
    TCAAccount,
    CreditCard,
}
