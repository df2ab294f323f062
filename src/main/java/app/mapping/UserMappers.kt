/*
 * Maps user data from the API and from local storage into the domain User, and turns API errors
 * into the specific exceptions for deleting a user or adding a voucher. Company connections and
 * vouchers are converted with their own mappers. The error mapping reads the status code and
 * errorId of a KnownApiException, and it falls back to a general exception that wraps the
 * original.
 */
package app.mapping

import remote.entity.ApiVoucher
import se.belberex.common.exception.DeleteUserException
import se.belberex.common.exception.KnownApiException
import se.belberex.common.exception.UserAddVoucherException
import se.belberex.common.exception.UserHasOngoingOrFutureTripsException
import se.belberex.common.exception.UserHasPendingPaymentsException
import se.belberex.data.api.entity.ApiCompanyConnection
import se.belberex.data.api.entity.response.ApiUserResponse
import se.belberex.data.datastore.StoredUserData
import se.belberex.entity.CompanyConnection
import se.belberex.entity.User
import se.belberex.entity.Voucher
import datetime.toInstant

/**
 * The arguments are positional, so their order must match the CompanyConnection constructor.
 */
fun ApiCompanyConnection.toCompanyConnection() = CompanyConnection(
    id, name, userCompanyEmail, requireReference
)

/**
 * Two known errorId strings give dedicated exceptions that carry no cause. Any other id wraps this
 * exception in DeleteUserException.
 */
fun KnownApiException.toDeleteUserException(): DeleteUserException = when (errorId) {
    "USER_HAS_ONGOING_OR_FUTURE_TRIPS_ERROR" -> UserHasOngoingOrFutureTripsException()
    "USER_HAS_PENDING_PAYMENTS_ERROR" -> UserHasPendingPaymentsException()
    else -> DeleteUserException(this)
}

/**
 * A missing opt-in or consent counts as false, while
 * missing vouchers stay null rather than becoming empty.
 */
fun ApiUserResponse.toUser() = User(
    userId = userId,
    email = email,
    firstName = firstName,
    lastName = lastName,
    phoneNumber = phone,
    vouchers = vouchers?.map(ApiVoucher::toVoucher),
    hasMarketingOptIn = marketingOptIn?.isOptedIn ?: false,
    shouldConsentToMarketing = shouldConsentToMarketing ?: false == true,
    companyConnections = companyConnections.map { it.toCompanyConnection() }
)

/**
 * Stored data carries no vouchers or marketing choices, so these get fixed defaults.
 */
fun StoredUserData.toUserFromStored() =
    User(
        userId = userId,
        email = email,
        firstName = firstName,
        lastName = lastName,
        phoneNumber = phoneNumber,
        vouchers = emptyList(),
        hasMarketingOptIn = false,
        shouldConsentToMarketing = false
    )

/**
 * Checks the status code first, then the errorId for 400. A 400 with EXPIRED_VOUCHER gives
 * VoucherExpired, and a 400 with any unlisted id gives Unknown(400). 403 and 429 ignore the
 * errorId. A throwable that is not a KnownApiException gives Unknown with no status code.
 */
fun Throwable.toAddVoucherException(): UserAddVoucherException = when (this) {
    is KnownApiException -> {
        when (statusCode) {
            400 -> when (errorId) {
                "EXPIRED_VOUCHER" -> UserAddVoucherException.VoucherExpired
                "VOUCHER_ERROR", "BAD_REQUEST" -> UserAddVoucherException.VoucherNotValid
                else -> UserAddVoucherException.Unknown(statusCode, this)
            }
            403 -> UserAddVoucherException.VoucherTemporarilyBlocked
            429 -> UserAddVoucherException.TooManyAttempts
            else -> UserAddVoucherException.Unknown(statusCode, this)
        }
    }
    else -> UserAddVoucherException.Unknown(t = this)
}

/**
 * valueType is matched without an else, so a new API value type fails to compile here. A null
 * value, expiry or added field stays null.
 */
fun ApiVoucher.toVoucher() = Voucher(
    voucherCode = voucherCode,
    value = value?.toInt(),
    valueType = when (valueType) {
        ApiVoucher.ValueType.AMOUNT -> Voucher.ValueType.AMOUNT
        ApiVoucher.ValueType.PERCENTAGE -> Voucher.ValueType.PERCENTAGE
        ApiVoucher.ValueType.OPEN_AMOUNT -> Voucher.ValueType.OPEN_AMOUNT
    },
    expiry = expiry?.toInstant(),
    added = added?.toInstant(),
    maxPriceToBeDiscounted = maxPriceToBeDiscounted,
    info = info
)
