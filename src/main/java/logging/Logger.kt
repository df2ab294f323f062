/*
 * Forwards each call straight to Timber at a fixed level: log and info at info; debug and d at
 * debug; warn, warning and w at warn; error, e, logError and exception at error. The short and
 * long names are aliases that behave the same way.
 */
package logging

import timber.log.Timber

/**
 * The app's logger, over Timber: messages with arguments are formatted by Timber (String.format).
 * [appLogger] and [AppLogger] name the same logger for the callers that use those names.
 */
object Logger {
    val appLogger: Logger get() = this

    /**
     * Timber's tag applies only to the next log call on this thread. Returning this lets calls
     * chain, as in Logger.tag("Pay").w(...).
     */
    fun tag(tag: String): Logger {
        Timber.tag(tag)
        return this
    }

    fun log(message: String, vararg args: Any?) = Timber.i(message, *args)

    fun debug(message: String, vararg args: Any?) = Timber.d(message, *args)
    fun debug(t: Throwable?, message: String? = null, vararg args: Any?) = Timber.d(t, message, *args)

    fun info(message: String, vararg args: Any?) = Timber.i(message, *args)

    fun warn(message: String, vararg args: Any?) = Timber.w(message, *args)
    fun warn(t: Throwable?, message: String? = null, vararg args: Any?) = Timber.w(t, message, *args)
    fun warning(t: Throwable?, message: String? = null, vararg args: Any?) = warn(t, message, *args)

    fun error(message: String, vararg args: Any?) = Timber.e(message, *args)
    fun error(t: Throwable?, message: String? = null, vararg args: Any?) = Timber.e(t, message, *args)
    fun logError(error: Throwable?, message: String? = null) = error(error, message)
    /**
     * Logs the throwable with its stack trace and no message.
     */
    fun exception(t: Throwable) = Timber.e(t)

    fun d(message: String, vararg args: Any?) = debug(message, *args)
    fun d(t: Throwable?, message: String? = null, vararg args: Any?) = debug(t, message, *args)
    fun w(message: String, vararg args: Any?) = warn(message, *args)
    fun w(t: Throwable?, message: String? = null, vararg args: Any?) = warn(t, message, *args)
    fun e(message: String, vararg args: Any?) = error(message, *args)
    fun e(t: Throwable?, message: String? = null, vararg args: Any?) = error(t, message, *args)
}

typealias AppLogger = Logger
