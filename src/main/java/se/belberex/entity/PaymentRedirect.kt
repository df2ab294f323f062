/*
 * Parcels a redirect target made of a URL, an HTTP method name and a string-to-string parameter
 * map. The map goes out as its size, followed by alternating keys and values.
 */
package se.belberex.entity

import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashMap

/**
 * Entity used when a payment can go through a redirect
 */
data class PaymentRedirect(
    val url: String,
    val method: RedirectMethod,
    val parameters: Map<String, String>
) : Parcelable {
    /**
     * For example, parameters a=1 and b=2 are written as 2, "a", "1", "b", "2". Reading fills a
     * LinkedHashMap in that same order, and any null key or value becomes an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        RedirectMethod.valueOf(parcel.readString()!!),
        parcel.readInt().let { count ->
            LinkedHashMap<String, String>(count).also {
                for (i in 0 until count) {
                    it[parcel.readString().orEmpty()] = parcel.readString().orEmpty()
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(method.name)
        parcel.writeInt(parameters.size)
        parameters.entries.forEach {
            parcel.writeString(it.key)
            parcel.writeString(it.value)
        }
    }

    override fun describeContents(): Int = 0

    enum class RedirectMethod {
        Post, Get
    }

    companion object CREATOR : Parcelable.Creator<PaymentRedirect> {
        override fun createFromParcel(parcel: Parcel): PaymentRedirect = PaymentRedirect(parcel)

        override fun newArray(size: Int): Array<PaymentRedirect?> = arrayOfNulls(size)
    }
}
