/*
 * Converts stored payment settings between protobuf bytes and the StoredPaymentData message for a
 * DataStore, doing reads and writes on the IO dispatcher. Its default presets a fixed price type
 * with pay in car selected.
 */
package se.belberex.data.datastore.serializer

import java.io.InputStream
import java.io.OutputStream
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import se.belberex.data.datastore.StoredPaymentData

object PaymentDataSerializer : Serializer<StoredPaymentData> {
    override suspend fun readFrom(input: InputStream): StoredPaymentData =
        withContext(Dispatchers.IO) {
            try {
                StoredPaymentData.parseFrom(input)
            } catch (e: InvalidProtocolBufferException) {
                // Wrapping the parse error in CorruptionException lets DataStore treat the stored
                // file as corrupt instead of passing on the protobuf exception.
                throw CorruptionException("Cannot read payment data proto.", e)
            }
        }

    override suspend fun writeTo(t: StoredPaymentData, output: OutputStream) =
        withContext(Dispatchers.IO) {
            t.writeTo(output)
        }

    override val defaultValue: StoredPaymentData =
        StoredPaymentData.newBuilder().apply {
            selectedPriceType = StoredPaymentData.PriceType.Fixed
            isPayInCarSelected = true
        }.build()
}
