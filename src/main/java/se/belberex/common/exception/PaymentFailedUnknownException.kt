/*
 * Singleton payment service error, with no cause, for a payment failing for an unknown reason.
 */
package se.belberex.common.exception

object PaymentFailedUnknownException : PaymentServiceException("Payment failed for unknown reason", null)
