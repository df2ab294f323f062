/*
 * Records whether a rating should be offered, optional driver and car scores, and a comment. The
 * boolean is parcelled as Int 1/0, and each optional score is preceded by a presence flag so null
 * survives the round trip.
 */
package se.belberex.entity

import android.os.Parcel
import android.os.Parcelable

data class Rating(
    val shouldShowRatingOption: Boolean = true,
    val driverRating: Int? = null,
    val carRating: Int? = null,
    val comment: String = ""
) : Parcelable {
    /**
     * True once either score is set; the comment and shouldShowRatingOption do not count.
     */
    fun hasRating() = driverRating != null || carRating != null

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(if (shouldShowRatingOption) 1 else 0)
            if (driverRating == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(driverRating)
            }
            if (carRating == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(carRating)
            }
            // comment is non-null, so the reader's readString()!! expects a string in this
            // position.
            writeString(comment)
        }
    }

    class RatingCreator : Parcelable.Creator<Rating> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // Arguments are evaluated left to right, so the reads follow the write order: for
            // driverRating 4 with no car rating, the reader consumes show flag, 1, 4, 0, then the
            // comment.
            Rating(
                if (readInt() == 0) {
                    false
                } else {
                    true
                },
                if (readInt() == 0) {
                    null
                } else {
                    readInt()
                },
                if (readInt() == 0) {
                    null
                } else {
                    readInt()
                },
                readString()!!
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<Rating?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Rating> = RatingCreator()
    }
}
