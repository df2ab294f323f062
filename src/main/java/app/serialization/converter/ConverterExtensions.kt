/*
 * Builds a Retrofit converter factory that encodes and decodes bodies as text with this string
 * format and content type.
 */
package app.serialization.converter

import kotlinx.serialization.StringFormat
import okhttp3.MediaType
import retrofit2.Converter

fun StringFormat.asConverterFactory(contentType: MediaType): Converter.Factory {
    return SerializationConverterFactory(contentType, Serializer.FormatSerializer(this))
}
