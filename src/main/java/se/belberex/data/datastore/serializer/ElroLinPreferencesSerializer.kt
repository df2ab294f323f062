/*
 * Serializes StoredElroLin protos for a DataStore and moves stream reads and writes onto the IO
 * dispatcher.
 */
package se.belberex.data.datastore.serializer

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import se.belberex.data.datastore.StoredElroLin
import se.belberex.data.datastore.storedElroLin
import java.io.InputStream
import java.io.OutputStream

object ElroLinPreferencesSerializer : Serializer<StoredElroLin> {
    /**
     * DataStore returns this empty message when no stored file exists yet.
     */
    override val defaultValue: StoredElroLin = storedElroLin { }

    override suspend fun writeTo(t: StoredElroLin, output: OutputStream) = withContext(Dispatchers.IO) {
        t.writeTo(output)
    }

    override suspend fun readFrom(input: InputStream): StoredElroLin = withContext(Dispatchers.IO) {
        try {
            StoredElroLin.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            throw CorruptionException("Cannot read engineering mode data proto.", exception)
        }
    }
}
