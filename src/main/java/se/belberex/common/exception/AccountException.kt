/*
 * Base account failure; every message is prefixed with "Account error: ".
 */
package se.belberex.common.exception

open class AccountException(cause: Throwable? = null, message: String = "") : Exception("Account error: " + message, cause)
