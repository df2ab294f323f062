/*
 * Activation failure for an invalid OTP, created without a cause.
 */
package se.belberex.common.exception

class InvalidOTPException: ActivationException(null, "OTP was invalid")
