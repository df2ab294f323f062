/*
 * Singleton account error with no cause; its full message is "Account error: Account temporarily
 * blocked".
 */
package se.belberex.common.exception

object AccountTemporarilyBlockedException : AccountException(null, "Account temporarily blocked")
