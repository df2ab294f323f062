/*
 * UserException for an existing email; message and cause keep UserException's defaults.
 */
package se.belberex.common.exception

class UserEmailExistsException(status: Int, errorId: String): UserException(
    status = status,
    errorId = errorId,
)
