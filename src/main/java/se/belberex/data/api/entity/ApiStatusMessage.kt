/*
 * Serializable status message: a type, from and to times kept as plain strings, and an id.
 */
package se.belberex.data.api.entity

import kotlinx.serialization.Serializable

@Serializable
data class ApiStatusMessage(
    val messages: MessageContent,
    val messageType: String,
    val fromDateTime: String,
    val toDateTime: String,
    val id: String,
) {
    /**
     * Holds the message text under sv and en.
     */
    @Serializable
    data class MessageContent(
        val sv: String,
        val en: String,
    )
}
