/*
 * Converts stored user data between protobuf bytes and the StoredUserData message for a DataStore,
 * doing reads and writes on the IO dispatcher and raising parse failures as CorruptionException.
 * Unlike the proto default, its default value carries a device id and the notification dialog
 * flag.
 */
package se.belberex.data.datastore.serializer

import java.io.InputStream
import java.io.OutputStream
import java.util.UUID
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import se.belberex.data.datastore.StoredUserData
import se.belberex.data.datastore.copy

object UserDataSerializer : Serializer<StoredUserData> {
    override suspend fun readFrom(input: InputStream): StoredUserData =
        withContext(Dispatchers.IO) {
            try {
                StoredUserData.parseFrom(input)
            } catch (e: InvalidProtocolBufferException) {
                throw CorruptionException("Cannot read proto.", e)
            }
        }

    override suspend fun writeTo(t: StoredUserData, output: OutputStream) =
        withContext(Dispatchers.IO) {
            t.writeTo(output)
        }

    /**
     * Because this is a val, the random id is generated once, when the object is first
     * initialized, so every fallback to the default within one process gets the same id.
     */
    override val defaultValue: StoredUserData = initializeWithDeviceId()

    // Default user data carries a freshly generated random device id, and asks for notifications on booking until
    // the user answers not to ask again.
    private fun initializeWithDeviceId(): StoredUserData {
        val userData = StoredUserData.getDefaultInstance().copy {
            deviceId = UUID.randomUUID().toString()
            showNotificationDialog = true
        }

        return userData
    }
}
