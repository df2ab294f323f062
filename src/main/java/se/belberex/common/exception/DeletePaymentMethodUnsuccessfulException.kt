/*
 * Payment service error for a delete-payment-method call that reported success as false.
 */
package se.belberex.common.exception

class DeletePaymentMethodUnsuccessfulException(cause: Throwable?) : PaymentServiceException("Deleting payment method returned success = false", cause)
