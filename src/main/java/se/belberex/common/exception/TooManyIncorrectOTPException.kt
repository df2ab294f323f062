/*
 * Activation failure after too many incorrect OTP entries; no cause is attached.
 */
package se.belberex.common.exception

class TooManyIncorrectOTPException: ActivationException(null, "Too many incorrect OTPs")
