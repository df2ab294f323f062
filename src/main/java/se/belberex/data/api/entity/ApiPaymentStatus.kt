/*
 * Models one payment status record read from serialized data: an account number, a status, an
 * optional payment method with an optional label, and the time of the last update. Only the
 * payment method and its label may be null.
 */
package se.belberex.data.api.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import remote.entity.PaymentMethod2 as PaymentMethod
import datetime.ApiDateTime

@Serializable
data class ApiPaymentStatus(
    val accountNumber: String,
    val status: Status,
    val paymentMethod: PaymentMethod?,
    val paymentMethodLabel: String?,
    val lastUpdated: ApiDateTime,
) {
    @Serializable
    enum class Status {
        @SerialName("cit_paid")
        CIT_PAID,

        @SerialName("cit_failed")
        CIT_FAILED,

        @SerialName("paid")
        PAID,

        @SerialName("refunded")
        REFUNDED,

        @SerialName("refund_queued")
        REFUND_QUEUED,

        @SerialName("refund_processing")
        REFUND_PROCESSING,

        @SerialName("refund_retrying")
        REFUND_RETRYING,

        @SerialName("refund_failed")
        REFUND_FAILED,

        @SerialName("mit_queued")
        MIT_QUEUED,

        @SerialName("mit_retrying")
        MIT_RETRYING,

        @SerialName("mit_failed")
        MIT_FAILED,

        @SerialName("mit_processing")
        MIT_PROCESSING,
    }
}
