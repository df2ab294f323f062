/*
 * Converts payment methods between the domain model, the database entities and the booking API
 * types. Stored entities become domain objects through toPaymentMethod, which hands off to the
 * card and account mappers, and toStoredPaymentMethod goes the other way. Each direction converts
 * the status through a pair of one-to-one status mappers. Account types are kept in storage as
 * enum names and restored with valueOf. For bookings, toPaymentMethodCategory picks the API
 * payment kind, and toTsabAccountInfo adds account credentials only for TSAB accounts.
 */
package app.mapping

import remote.entity.ApiAccountType
import remote.entity.PaymentMethod2 as PaymentMethodType
import api.request.ApiBookingRequest
import booking.status.AccountStatus
import booking.status.AccountType
import se.belberex.data.database.entity.StoredPayInCar
import se.belberex.data.database.entity.StoredPaymentCard
import se.belberex.data.database.entity.StoredPaymentMethod
import se.belberex.data.database.entity.StoredPaymentMethodStatus
import se.belberex.data.database.entity.StoredTSABAccount
import se.belberex.entity.PayInCar
import se.belberex.entity.PaymentCard
import se.belberex.entity.PaymentMethod
import se.belberex.entity.TSABAccount

/**
 * Chooses the API payment kind by subtype. For TSABAccount the account type decides between
 * TSABAccount and TravelClearingAccount, and any other AccountType value makes error() throw
 * IllegalStateException.
 */
fun PaymentMethod.toPaymentMethodCategory(): PaymentMethodType = when (this) {
    is PayInCar -> PaymentMethodType.PayInCar
    is PaymentCard -> PaymentMethodType.CreditCard
    is TSABAccount -> when (type) {
        AccountType.TSABAccount -> PaymentMethodType.TSABAccount
        AccountType.TCAAccount -> PaymentMethodType.TravelClearingAccount
        else -> error("Unknown TSAB account type: $type")
    }
}

/**
 * Returns null for cards and pay-in-car, so only account payments carry a number and password. The
 * category comes from toAccountCategory, which throws on the same account types it cannot map.
 */
fun PaymentMethod.toTsabAccountInfo(): ApiBookingRequest.Account? = when (this) {
    is TSABAccount -> ApiBookingRequest.Account(toAccountCategory(), number, password)
    else -> null
}

/**
 * Copies every field across and converts only the status. toStoredPaymentCard is its inverse, so a
 * field added to one must be added to both.
 */
fun StoredPaymentCard.toPaymentCard(): PaymentCard =
    PaymentCard(
        externalId = externalId,
        userId = userId,
        externalUserId = externalUserId,
        isCurrent = isCurrent,
        status = status.toPaymentMethodState(),
        maskedAccount = maskedAccount,
        cardType = cardType,
        expiryDate = expiryDate
    )

/**
 * The when has no else, so adding a stored subtype fails to compile until it is handled here.
 * StoredPayInCar holds no data and maps to the single PayInCar object.
 */
fun StoredPaymentMethod.toPaymentMethod(): PaymentMethod = when (this) {
    is StoredTSABAccount -> this.toTsabAccount()
    is StoredPaymentCard -> this.toPaymentCard()
    is StoredPayInCar -> PayInCar
}

/**
 * Exhaustive over ApiAccountType. toAccountCategory performs the reverse mapping.
 */
fun ApiAccountType.toAccountType(): AccountType = when (this) {
    ApiAccountType.TSAB -> AccountType.TSABAccount
    ApiAccountType.TCA -> AccountType.TCAAccount
}

/**
 * One-to-one with toStoredPaymentMethodStatus. Neither has an else, so a new status constant must
 * be added to both enums and both mappers.
 */
fun StoredPaymentMethodStatus.toPaymentMethodState(): AccountStatus = when (this) {
    StoredPaymentMethodStatus.Valid -> AccountStatus.Valid
    StoredPaymentMethodStatus.Invalid -> AccountStatus.Invalid
    StoredPaymentMethodStatus.PendingValidation -> AccountStatus.PendingValidation
    StoredPaymentMethodStatus.Locked -> AccountStatus.Locked
    StoredPaymentMethodStatus.PasswordNotStored -> AccountStatus.PasswordNotStored
}

fun PaymentCard.toStoredPaymentCard(): StoredPaymentCard =
    StoredPaymentCard(
        externalId = externalId,
        userId = userId,
        externalUserId = externalUserId,
        isCurrent = isCurrent,
        status = status.toStoredPaymentMethodStatus(),
        maskedAccount = maskedAccount,
        cardType = cardType,
        expiryDate = expiryDate
    )

/**
 * PayInCar is matched by equality with the object, while the other two are matched by type.
 */
fun PaymentMethod.toStoredPaymentMethod(): StoredPaymentMethod = when (this) {
    PayInCar -> StoredPayInCar
    is PaymentCard -> this.toStoredPaymentCard()
    is TSABAccount -> this.toStoredTsabAccount()
}

fun AccountStatus.toStoredPaymentMethodStatus(): StoredPaymentMethodStatus = when (this) {
    AccountStatus.Valid -> StoredPaymentMethodStatus.Valid
    AccountStatus.Invalid -> StoredPaymentMethodStatus.Invalid
    AccountStatus.PendingValidation -> StoredPaymentMethodStatus.PendingValidation
    AccountStatus.Locked -> StoredPaymentMethodStatus.Locked
    AccountStatus.PasswordNotStored -> StoredPaymentMethodStatus.PasswordNotStored
}

/**
 * Stores the type as the enum constant name, so TCAAccount becomes the string "TCAAccount", which
 * toTsabAccount turns back with valueOf.
 */
fun TSABAccount.toStoredTsabAccount(): StoredTSABAccount =
    StoredTSABAccount(
        accountId = accountId,
        userId = userId,
        externalUserId = externalUserId,
        type = type.name,
        label = label,
        name = name,
        number = number,
        password = password,
        reference = reference,
        isReferenceRequired = isReferenceRequired,
        isDestinationRequired = isDestinationRequired,
        isCurrent = isCurrent,
        status = status.toStoredPaymentMethodStatus()
    )

/**
 * AccountType.valueOf throws IllegalArgumentException when the stored string is not a current
 * constant name, so renaming an AccountType constant breaks reading rows written before the
 * rename.
 */
fun StoredTSABAccount.toTsabAccount(): TSABAccount =
    TSABAccount(
        accountId = accountId,
        userId = userId,
        externalUserId = externalUserId,
        type = AccountType.valueOf(type),
        label = label,
        name = name,
        number = number,
        password = password,
        reference = reference,
        isReferenceRequired = isReferenceRequired,
        isDestinationRequired = isDestinationRequired,
        isCurrent = isCurrent,
        status = status.toPaymentMethodState()
    )

/**
 * Only TSABAccount and TCAAccount have an API counterpart. Any other type makes error() throw
 * IllegalStateException.
 */
fun TSABAccount.toAccountCategory(): ApiAccountType = when (type) {
    AccountType.TSABAccount -> ApiAccountType.TSAB
    AccountType.TCAAccount -> ApiAccountType.TCA
    else -> error("Should not be possible, TSABAccount require account type!!")
}
