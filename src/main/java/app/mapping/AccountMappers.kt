package app.mapping

import booking.status.AccountStatus
import se.belberex.common.exception.AccountException
import se.belberex.common.exception.AccountForbiddenException
import se.belberex.common.exception.AccountTemporarilyBlockedException
import se.belberex.common.exception.AddAccountErrorException
import se.belberex.data.api.entity.ApiFullAccount
import se.belberex.entity.TSABAccount

/**
 * Known server error ids map to shared account exception instances; any other id falls back to a
 * generic AccountException built from this one.
 */
fun se.belberex.common.exception.KnownApiException.toAccountException(): AccountException {
    return when (errorId) {
        "FORBIDDEN_ERROR" -> AccountForbiddenException.FORBIDDEN
        "ACCOUNT_ERROR" -> AddAccountErrorException.ADD_ACCOUNT_ERROR
        "ACCOUNT_TEMPORARILY_BLOCKED_ERROR" -> AccountTemporarilyBlockedException.TEMPORARILY_BLOCKED
        else -> AccountException(this)
    }
}

fun remote.entity.ApiAccountType.toAccountType(): booking.status.AccountType {
    return when (this) {
        // No else branch, so adding an ApiAccountType value stops this from compiling until it is
        // mapped.
        remote.entity.ApiAccountType.TSAB -> booking.status.AccountType.TSABAccount
        remote.entity.ApiAccountType.TCA -> booking.status.AccountType.TCAAccount
    }
}

/**
 * Throws NullPointerException when type is null; accountNumber fills both accountId and
 * customerNumber, accountName both name and company.
 */
fun ApiFullAccount.toTsabAccount(
    userId: Long,
    preferredValue: Boolean = false
): TSABAccount =
    TSABAccount(
        accountId = accountNumber,
        userId = userId,
        uuid = null,
        accountType = type!!.toAccountType(),
        name = accountName,
        company = accountName,
        customerNumber = accountNumber,
        address = null,
        mobilePayment = null,
        canBeUsedAsReference = "reference" in flags,
        canBeUsedAsDestination = "destination" in flags,
        preferred = preferredValue,
        status = AccountStatus.Valid
    )
