/*
 * Receives each line from OkHttp's logging interceptor and writes it to the app logger at info
 * level, re-printing lines that parse as JSON in indented form.
 */
package app.network.logging

import kotlinx.serialization.SerializationException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import logging.Logger
import okhttp3.logging.HttpLoggingInterceptor

/** This class formats JSON string to human readable format */
class HttpLogger : HttpLoggingInterceptor.Logger {
    private val json: Json = Json { prettyPrint = true }

    private fun logLine(line: String) {
        Logger.appLogger.info(line)
    }

    override fun log(message: String) {
        // Any line longer than 500 characters is replaced by this marker, so its content is never
        // logged.
        if (message.length > 500) {
            logLine("=== more than 500 characters ===")
        } else if (!message.contains("{") && !message.contains("[")) {
            logLine(message)
        } else {
            try {
                val jsonElement = json.parseToJsonElement(message)
                val jsonString = json.encodeToString<JsonElement>(jsonElement)
                logLine(jsonString)
            } catch (ex: SerializationException) {
                logLine(message)
            }
        }
    }
}
