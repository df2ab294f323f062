/*
 * Lists the five validity states any stored payment method reports.
 */
package se.belberex.data.database.entity

enum class StoredPaymentMethodStatus {
    Valid,
    PendingValidation,
    Locked,
    PasswordNotStored,
    Invalid
}
