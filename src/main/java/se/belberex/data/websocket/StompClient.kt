/*
 * Connects to a STOMP broker over an OkHttp websocket, subscribes to one destination and passes
 * the bodies of MESSAGE and ERROR frames to a StompApi.Callback. start() opens the socket, onOpen
 * sends CONNECT with the settings' credentials, and the server's CONNECTED reply triggers
 * SUBSCRIBE, a repeating newline heart beat and onWebSocketSetupComplete. Socket events arrive on
 * OkHttp's own thread, while every listener call is posted to the main-looper handler, which also
 * runs the heart beat. stop() drops the listener and closes the socket, and disconnect clears
 * every pending handler task.
 */
package se.belberex.data.websocket

import android.os.Handler
import android.os.Looper
import app.taxi.CrashReporter
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import logging.Logger
import java.io.IOException

class StompClient(private val settings: Settings): StompApi {

    /**
     * Null until start(), and ping and send do nothing while it is null.
     */
    private var webSocket: WebSocket? = null
    private val stompParser = StompParser()
    private var listener: StompApi.Callback? = null
    /**
     * Main-thread handler where listener callbacks and the heart-beat schedule run; disconnect
     * empties its queue.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Fixed at construction and equal to the destination header that subscribe() sends.
     */
    val subscriptionName = settings.destination

    /**
     * Sends one ping and reposts itself HEART_BEAT ms later, so once started it repeats every 10 s
     * until removed from the handler.
     */
    private val heartBeat: Runnable = object : Runnable {
        override fun run() {
            ping()
            handler.postDelayed(this, HEART_BEAT)
        }
    }

    override fun setListener(listener: StompApi.Callback) {
        this.listener = listener
    }

    override fun start() {
        createWebSocketConnection()
    }

    /**
     * Because the listener is cleared first, the onDisconnect that onClosed posts after this close
     * reaches no one.
     */
    override fun stop() {
        listener = null
        disconnect()
    }

    private fun connect() {
        // The heart-beat header reads "10000,10000", which in STOMP offers to send heart beats
        // every 10 000 ms and asks to receive them at that rate.
        val headers = StompFrame.Builder()
            .addHeader(StompHeader("login", settings.username))
            .addHeader(StompHeader("passcode", settings.password))
            .addHeader(StompHeader("host", HOST))
            .addHeader(StompHeader.withAcceptVersion(ACCEPT_VERSION))
            .addHeader(StompHeader("heart-beat", "${HEART_BEAT},${HEART_BEAT}"))
            .command("CONNECT")
            .build()

        send(headers)
    }

    private fun createWebSocketConnection() {
        val request = Request.Builder().url(settings.url).build()
        val webSocketListener = object : WebSocketListener() {

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                Logger.debug("onClosed: $reason")
                handler.post {
                    listener?.onDisconnect()
                }
            }

            // Answers the peer's close with a normal-closure close and cancels the heart beat and
            // any queued listener posts.
            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                Logger.debug("onClosing: $reason")
                disconnect()
            }

            // Only the heart beat is removed here before onDisconnect is posted; other queued
            // posts still run.
            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                Logger.error(t, "onFailure")
                handler.removeCallbacks(heartBeat)
                handler.post {
                    listener?.onDisconnect()
                }
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                Logger.debug("onMessage:\n $text")
                try {
                    // A parse failure raises StompException or IOException, which is reported and
                    // logged while the socket stays open; commands other than the three below are
                    // ignored.
                    when (val message = stompParser.deserialize(text)) {
                        is StompHeartBeat -> Logger.debug("Stomp heart beat")
                        else -> {
                            // Anything that is not a heart beat must be a frame
                            when ((message as StompFrame).command) {
                                "CONNECTED" -> {
                                    // SUBSCRIBE is sent only after CONNECTED because the broker
                                    // must first accept the CONNECT frame.
                                    subscribe()
                                    heartBeat()
                                    handler.post {
                                        listener?.onWebSocketSetupComplete()
                                    }
                                }
                                "MESSAGE" -> handleMessage(message)
                                "ERROR" -> handleError(message)
                            }
                        }
                    }
                } catch (e: StompException) {
                    CrashReporter.report(e)
                    Logger.exception(e)
                } catch (e: IOException) {
                    CrashReporter.report(e)
                    Logger.exception(e)
                }
            }

            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                // Binary frames are logged and dropped.
                Logger.warn("onMessage: <binary>")
            }

            override fun onOpen(webSocket: WebSocket, response: Response) {
                Logger.debug("onOpen")
                // The websocket handshake has finished at this point, so the STOMP CONNECT frame
                // can be sent now.
                connect()
            }
        }
        // newWebSocket returns at once and connects in the background, and the listener above
        // receives every later event.
        webSocket = OkHttpClient().newWebSocket(request, webSocketListener)
    }

    private fun disconnect() {
        Logger.debug("disconnect")
        // 1000 is the WebSocket normal-closure code, and the null reason sends no text.
        webSocket?.close(CODE_NORMAL_CLOSURE, null)
        // A null token removes every pending Runnable and message, both the heart beat and any
        // undelivered listener posts.
        handler.removeCallbacksAndMessages(null)
    }

    private fun handleError(stompFrame: StompFrame) {
        handler.post {
            // A frame without a body is reported as an empty string.
            listener?.onError(stompFrame.body.orEmpty())
        }
    }

    private fun handleMessage(stompFrame: StompFrame) {
        handler.post {
            listener?.onMessage(stompFrame.body.orEmpty())
        }
    }

    private fun heartBeat() {
        // The first ping goes out one HEART_BEAT after CONNECTED, and the Runnable keeps the
        // schedule going from there.
        handler.postDelayed(heartBeat, HEART_BEAT)
    }

    private fun ping() {
        // A lone newline is a STOMP heart beat, so no frame needs to be serialized.
        webSocket?.send("\n")
    }

    private fun send(frame: StompFrame) {
        try {
            // A serialization error is logged and the frame is dropped, and the Boolean result of
            // send is ignored.
            val data = stompParser.serialize(frame)
            webSocket?.send(data)
        } catch (e: StompException) {
            Logger.exception(e)
        }
    }

    private fun subscribe() {
        val subscription = StompFrame.Builder()
            .command("SUBSCRIBE")
            .addHeader(StompHeader("destination", settings.destination))

        // run passes the non-null maxLength as this, so Production frames gain x-max-length: 10,
        // while AllVehicles keeps the null default and sends no such header.
        settings.maxLength?.run {
            subscription.addHeader(StompHeader("x-max-length", this))
        }

        send(subscription.build())
    }

    @Suppress("ConstPropertyName")
    private companion object {
        const val ACCEPT_VERSION = "1.1"
        const val CODE_NORMAL_CLOSURE = 1000
        const val HEART_BEAT = 10000L
        const val HOST = "websocket"
        const val MAX_LENGTH = "10"
    }

    sealed class Settings {

        abstract val username: String
        abstract val password: String
        abstract val url: String
        abstract val destination: String
        open val maxLength: String? = null

        class Production(
            override val username: String,
            override val password: String,
            override val url: String
        ) : Settings() {
            /**
             * A username of "abc" yields "abc.vehicle-position".
             */
            override val destination: String = "$username.vehicle-position"
            override val maxLength: String? = MAX_LENGTH
        }

        object AllVehicles: Settings() {
            override val username: String = "websocket_client"
            override val password: String = "PASSWORD_PLACEHOLDER"
            override val url: String = "wss://push.example/ws"
            override val destination = "test.q"
        }
    }

}
