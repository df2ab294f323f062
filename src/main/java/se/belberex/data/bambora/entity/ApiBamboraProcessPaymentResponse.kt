/*
 * Reports how processing went, and redirectOutput may be null.
 */
package se.belberex.data.bambora.entity

import com.squareup.moshi.Json

data class ApiBamboraProcessPaymentResponse(
    val success: Boolean,
    @Json(name = "txState")
    val transactionState: String,
    @Json(name = "txRefId")
    val transactionReferenceId: String,
    val redirectOutput: ApiBamboraPaymentRedirection?,
)
