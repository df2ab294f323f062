package booking.status

/** State of a payment account or card; only Valid can be paid with. */
enum class AccountStatus {
    Valid,
    Invalid,
    Locked,
    PasswordNotStored,
    PendingValidation,
}
