/*
 * Singleton AccountException without a cause, so its message becomes "Account error: Add account
 * error".
 */
package se.belberex.common.exception

object AddAccountErrorException : AccountException(null, "Add account error")
