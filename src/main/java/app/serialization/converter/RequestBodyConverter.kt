/*
 * Retrofit request converter that hands each value, the stored content type and the stored
 * strategy to the serializer to build the request body.
 */
package app.serialization.converter

import kotlinx.serialization.SerializationStrategy
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Converter

internal class RequestBodyConverter(
    private val contentType: MediaType,
    private val saver: SerializationStrategy<Any?>,
    private val serializer: Serializer
) : Converter<Any?, RequestBody> {

    override fun convert(value: Any?): RequestBody {
        return serializer.serialize(contentType, saver, value)
    }
}
