/*
 * Shared singleton account error with no cause; its message reads "Account error: Account
 * forbidden".
 */
package se.belberex.common.exception

object AccountForbiddenException : AccountException(null, "Account forbidden")
