/*
 * Fixed-message failure for missing address info; the cause is optional and defaults to null.
 */
package se.belberex.common.exception

class AddressValidationNotFoundException(cause: Throwable? = null) : Exception("Could not get address info", cause)
