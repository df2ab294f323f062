/*
 * Activation failure when OTPs are requested too many times; no cause is attached.
 */
package se.belberex.common.exception

class TooManyRequestsOTPException : ActivationException(null, "Too many OTP requests")
