/*
 * Reads and writes StoredFeatureFlags protos for a DataStore on the IO dispatcher, and falls back
 * to the default instance when nothing is stored.
 */
package se.belberex.data.datastore.serializer

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import se.belberex.data.datastore.StoredFeatureFlags
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object FeatureFlagsSerializer : Serializer<StoredFeatureFlags> {
    override val defaultValue: StoredFeatureFlags = StoredFeatureFlags.getDefaultInstance()
        .toBuilder()
        .build()
    override suspend fun readFrom(input: InputStream) = withContext(Dispatchers.IO) {
        try {
            StoredFeatureFlags.parseFrom(input)
        } catch (exception: IOException) {
            throw CorruptionException("Can't read from StoredFeatureFlags", exception)
        }
    }

    override suspend fun writeTo(t: StoredFeatureFlags, output: OutputStream) = withContext(Dispatchers.IO) {
        t.writeTo(output)
    }
}
