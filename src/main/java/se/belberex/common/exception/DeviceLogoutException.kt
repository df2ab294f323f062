/*
 * Remote device logout failure; a null message is embedded as the text "null".
 */
package se.belberex.common.exception

class DeviceLogoutException(message: String?, cause: Throwable?) : Exception("Error logging out device remotely: $message", cause)
