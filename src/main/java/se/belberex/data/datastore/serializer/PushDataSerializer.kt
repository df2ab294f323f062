/*
 * Converts stored push data between protobuf bytes and the StoredPushData message for a DataStore,
 * doing reads and writes on the IO dispatcher and raising parse failures as CorruptionException.
 */
package se.belberex.data.datastore.serializer

import java.io.InputStream
import java.io.OutputStream
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import se.belberex.data.datastore.StoredPushData

object PushDataSerializer : Serializer<StoredPushData> {
    override suspend fun readFrom(input: InputStream): StoredPushData =
        withContext(Dispatchers.IO) {
            try {
                StoredPushData.parseFrom(input)
            } catch (e: InvalidProtocolBufferException) {
                throw CorruptionException("Cannot read proto.", e)
            }
        }

    override suspend fun writeTo(t: StoredPushData, output: OutputStream) =
        withContext(Dispatchers.IO) {
            t.writeTo(output)
        }

    /**
     * Built once when the object is initialized. initializeWithDeviceId returns the proto's
     * default instance unchanged, so every field holds its proto default.
     */
    override val defaultValue: StoredPushData = initializeWithDeviceId()

    private fun initializeWithDeviceId(): StoredPushData {
        val pushData = StoredPushData.getDefaultInstance()

        return pushData
    }
}
