package se.belberex.data.websocket

/**
 * Represents a message that can be sent over a websocket in a STOMP context
 *
 * Either a [StompFrame] or [StompHeartBeat]
 */
abstract class StompMessage
