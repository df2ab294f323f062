/*
 * Declares a startable, stoppable client that reports errors, message text, disconnects and setup
 * completion to a Callback.
 */
package se.belberex.data.websocket

interface StompApi {

    fun setListener(listener: Callback)
    fun start()
    fun stop()

    interface Callback {
        fun onError(error: String)
        fun onMessage(message: String)
        fun onDisconnect()
        fun onWebSocketSetupComplete()
    }

}
