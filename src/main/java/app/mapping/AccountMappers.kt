/*
 * Converts account data from the API layer: known API errors become account exceptions, and full
 * account records become TSABAccount entries marked valid.
 */
package app.mapping

import booking.status.AccountStatus
import se.belberex.common.exception.AccountException
import se.belberex.common.exception.AccountForbiddenException
import se.belberex.common.exception.AccountTemporarilyBlockedException
import se.belberex.common.exception.AddAccountErrorException
import se.belberex.data.api.entity.ApiFullAccount
import se.belberex.entity.TSABAccount

fun se.belberex.common.exception.KnownApiException.toAccountException(): AccountException {
    // Three error ids map to fixed exception objects; any other id is wrapped so the original API
    // error stays as the cause.
    return when (errorId) {
        "FORBIDDEN_ERROR" -> AccountForbiddenException
        "ACCOUNT_ERROR" -> AddAccountErrorException
        "ACCOUNT_TEMPORARILY_BLOCKED_ERROR" -> AccountTemporarilyBlockedException
        else -> AccountException(this)
    }
}

/**
 * The account number fills both id and number, and the name fills both name and label; flag
 * strings set the required fields, and a null type throws.
 */
fun ApiFullAccount.toTsabAccount(
    userId: Long,
    preferredValue: Boolean = false
): TSABAccount =
    TSABAccount(
        accountId = accountNumber,
        userId = userId,
        type = type!!.toAccountType(),
        name = accountName,
        label = accountName,
        number = accountNumber,
        isReferenceRequired = "reference" in flags,
        isDestinationRequired = "destination" in flags,
        isCurrent = preferredValue,
        status = AccountStatus.Valid
    )
