/*
 * Rewraps a remote access failure as a device logout exception.
 */
package app.mapping

import se.belberex.common.exception.DeviceLogoutException
import se.belberex.common.exception.RemoteAccessException

/**
 * Only the message and cause are copied; the remote exception itself is not chained as the cause.
 */
fun RemoteAccessException.toDeviceLogoutException(): DeviceLogoutException =
    DeviceLogoutException(message = message, cause = cause)
