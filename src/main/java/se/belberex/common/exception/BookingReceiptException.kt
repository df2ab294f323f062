/*
 * Receipt retrieval failure; it extends Exception directly, so BookingException handlers do not
 * catch it.
 */
package se.belberex.common.exception

class BookingReceiptException(cause: Throwable?) : Exception("Error receiving receipt for a booking", cause)
