/*
 * Singleton payment service error for a payment that did not succeed.
 */
package se.belberex.common.exception

object PaymentProcessingUnsuccessfulException : PaymentServiceException("Payment did not succeed", null)
