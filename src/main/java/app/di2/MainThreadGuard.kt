/*
 * A LogHolder sink that is enabled only when the caller runs on the main looper; every message
 * written to it becomes a WrongThreadError.
 */
package app.di2

import android.os.Handler
import android.os.Looper
import logging.Logger
import se.belberex.utils.WrongThreadError

object MainThreadGuard : LogHolder.Sink {
    override val isEnabled get() = Looper.getMainLooper() == Looper.myLooper()
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun write(message: String) {
        failNotOnMainThread(message)
    }

    /**
     * The return type is Nothing because the error is always logged and then thrown, so callers
     * can use it as an expression.
     */
    fun failNotOnMainThread(message: String): Nothing {
        val err = WrongThreadError(message)
        Logger.tag("ThreadUtils")
        Logger.e(err, message)
        throw err
    }
}
