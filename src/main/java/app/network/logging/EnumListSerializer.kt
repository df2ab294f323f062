/*
 * Decodes a JSON array into a list of enum values, dropping and logging each element that the
 * element serializer rejects with IllegalArgumentException, and encodes lists through the standard
 * list serializer. Subclasses supply the element serializer.
 */
package app.network.logging

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonArray
import logging.Logger

/**
 * Custom serializer for lists of enums that drops elements which fail to decode
 * instead of failing the whole list.
 */
abstract class EnumListSerializer<T : Enum<T>>(private val serializer: KSerializer<T>) : KSerializer<List<T>> {
    override val descriptor: SerialDescriptor = serializer.descriptor

    override fun deserialize(decoder: Decoder): List<T> {
        // Only JSON input is accepted; any other decoder throws here, outside the per-element
        // catch below.
        require(decoder is JsonDecoder)
        // For example, ["A","X","B"] where X fails to decode yields [A, B]. Input that is not an
        // array throws from jsonArray and fails the whole list.
        return decoder.decodeJsonElement().jsonArray.mapNotNull {
            try {
                decoder.json.decodeFromJsonElement(serializer, it)
            } catch (ex: IllegalArgumentException) {
                Logger.appLogger.warn("Failed to decode element: ${ex.message}")
                null
            }
        }
    }

    fun encodeList(encoder: Encoder, value: List<T>) {
        encoder.encodeSerializableValue(ListSerializer(serializer), value)
    }

    override fun serialize(encoder: Encoder, value: List<T>) {
        encodeList(encoder, value)
    }
}
