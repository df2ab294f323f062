/*
 * Sealed set of voucher-adding failures: four stateless singleton cases, plus Unknown holding the
 * cause and an HTTP code that may be null.
 */
package se.belberex.common.exception

sealed class UserAddVoucherException : Exception() {
    object VoucherExpired : UserAddVoucherException()
    object TooManyAttempts : UserAddVoucherException()
    object VoucherNotValid : UserAddVoucherException()
    object VoucherTemporarilyBlocked : UserAddVoucherException()
    data class Unknown(val httpCode: Int? = null, val t: Throwable) : UserAddVoucherException()
}
