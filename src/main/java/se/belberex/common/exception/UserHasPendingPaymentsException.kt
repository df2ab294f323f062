/*
 * DeleteUserException carrying a fixed message about pending payments.
 */
package se.belberex.common.exception

class UserHasPendingPaymentsException : DeleteUserException(message = "User cannot be deleted because they have pending payments")
