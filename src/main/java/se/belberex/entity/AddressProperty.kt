/*
 * Holds a tag and message pair that can travel in an Android Parcel, with value equality on both
 * fields. isKnownTag checks the tag against a fixed set of tags.
 */
package se.belberex.entity

import android.os.Parcel
import android.os.Parcelable

class AddressProperty(val tag: String?, val message: String?) : Parcelable {
    /**
     * A null tag is never in the set, so it yields false.
     */
    val isKnownTag: Boolean
        get() = knownTags.contains(tag)

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is AddressProperty) return false
        if(tag != other.tag) return false
        if(message != other.message) return false
        return true
    }

    override fun hashCode(): Int {
        // Null fields contribute 0, and the multiplier 31 combines the tag and message hashes.
        var result = tag?.hashCode() ?: 0
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AddressProperty(tag=$tag, message=$message)"
    }

    class AddressPropertyCreator : Parcelable.Creator<AddressProperty> {
        /**
         * Reads tag then message, the same order writeToParcel writes them.
         */
        override fun createFromParcel(parcel: Parcel): AddressProperty {
            return AddressProperty(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<AddressProperty?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tag)
        parcel.writeString(message)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddressProperty> = AddressPropertyCreator()
        private val knownTags = setOf("REDIRECT", "DEPARTURE_INFO", "INFO", "INFO_ARL45", "INFO_ARL3", "INFO_BMA", "INFO_NYO", "INFO_STC_V", "INFO_SILJA", "INFO_VIKING", "INFO_AEXP")
    }
}
