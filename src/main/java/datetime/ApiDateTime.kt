package datetime

import java.time.Instant
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** A timestamp as the API sends and takes it: ISO-8601 text in UTC, e.g. 2026-01-01T10:00:00Z. */
@Serializable(with = ApiDateTime.Serializer::class)
data class ApiDateTime(val instant: Instant) {
    /** The API text; Retrofit sends this as a query value. */
    override fun toString(): String = DateTimeFormatter.ISO_INSTANT.format(instant)

    object Serializer : KSerializer<ApiDateTime> {
        override val descriptor = PrimitiveSerialDescriptor("datetime.ApiDateTime", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: ApiDateTime) = encoder.encodeString(value.toString())

        // Text with an offset other than Z (2026-01-01T11:00:00+01:00) is read as the same instant.
        override fun deserialize(decoder: Decoder): ApiDateTime =
            ApiDateTime(OffsetDateTime.parse(decoder.decodeString()).toInstant())
    }
}

fun ApiDateTime.toInstant(): Instant = instant

fun Instant.toApiDateTime(): ApiDateTime = ApiDateTime(this)
