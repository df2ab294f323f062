/*
 * Moshi adapter that writes an Instant as its ISO-8601 text and reads it back from that text or
 * from a count of epoch milliseconds.
 */
package se.belberex.data.database.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import java.time.Instant
import java.time.format.DateTimeParseException

object InstantAdapter : JsonAdapter<Instant>() {
    override fun toJson(writer: JsonWriter, value: Instant?) {
        writer.value(value?.toString())
    }

    /**
     * A JSON null is consumed and yields null. nextString also accepts a JSON number. Text that
     * Instant.parse rejects is tried as whole milliseconds, so "1500" gives 1.5 seconds after the
     * epoch. Any other text yields null rather than an exception.
     */
    override fun fromJson(reader: JsonReader): Instant? {
        val value =
            if (reader.peek() == JsonReader.Token.NULL) reader.nextNull<String?>()
            else reader.nextString()

        return if (value == null) {
            null
        } else {
            try {
                Instant.parse(value)
            } catch (e: DateTimeParseException) {
                value.toLongOrNull()?.let {
                    Instant.ofEpochMilli(it)
                }
            }
        }
    }
}
