/*
 * Wraps a serialization format so the converters can encode request values and decode response
 * bodies without knowing which format is in use. FormatSerializer implements it for text formats.
 * It encodes to a string and decodes from one. serializerFor resolves a serializer from a
 * reflected Java type through the format's serializers module.
 */
package app.serialization.converter

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialFormat
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.StringFormat
import kotlinx.serialization.serializer
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import java.lang.reflect.Type

sealed class Serializer {

    protected abstract val format: SerialFormat
    abstract fun serialize(contentType: MediaType, saver: SerializationStrategy<Any?>, value: Any?): RequestBody
    abstract fun deserialize(loader: DeserializationStrategy<Any>, body: ResponseBody): Any

    fun serializerFor(type: Type): KSerializer<Any?> =
        format.serializersModule.serializer(type)

    class FormatSerializer(override val format: StringFormat) : Serializer() {
        override fun serialize(contentType: MediaType, saver: SerializationStrategy<Any?>, value: Any?): RequestBody {
            // Encodes the value to a string and wraps it in a body that carries the given content
            // type.
            return RequestBody.create(contentType, format.encodeToString(saver, value))
        }

        override fun deserialize(loader: DeserializationStrategy<Any>, body: ResponseBody): Any {
            // Reads the whole body into one string before decoding; string() also consumes and
            // closes the body.
            val string = body.string()
            return format.decodeFromString(loader, string)
        }
    }

}
