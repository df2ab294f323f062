/*
 * Retrofit response converter that passes each response body and the stored strategy to the
 * serializer to decode the result.
 */
package app.serialization.converter

import kotlinx.serialization.DeserializationStrategy
import okhttp3.ResponseBody
import retrofit2.Converter

internal class ResponseBodyConverter(
    private val loader: DeserializationStrategy<Any>,
    private val serializer: Serializer
) : Converter<ResponseBody, Any> {

    override fun convert(value: ResponseBody): Any {
        return serializer.deserialize(loader, value)
    }
}
