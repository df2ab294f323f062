/*
 * Open vehicle-position error that passes an optional cause and a message, empty by default, to
 * Exception.
 */
package se.belberex.common.exception

open class VehiclePositionException(
    cause: Throwable? = null,
    message: String = "",
) : Exception(message, cause)
