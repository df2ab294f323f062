/*
 * Carries no data and stands for a heart beat instead of a frame.
 */
package se.belberex.data.websocket

internal class StompHeartBeat(): StompMessage()
