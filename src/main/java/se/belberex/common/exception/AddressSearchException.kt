/*
 * Wraps the cause of a failed address search under a fixed message.
 */
package se.belberex.common.exception

class AddressSearchException(cause: Throwable?) : Exception("An exception was thrown while performing an address search", cause)
