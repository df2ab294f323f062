/*
 * Holds a user's profile and passes it between Android components as a Parcelable. UserCreator,
 * published as CREATOR, reads back the exact field sequence that writeToParcel produces, including
 * the nested voucher and company connection lists. fullName and initials are derived on each
 * access from the optional name parts.
 */
package se.belberex.entity

import android.os.Parcel
import android.os.Parcelable

data class User(
    val userId: Long,
    val email: String,
    val firstName: String? = null,
    val lastName: String? = null,
    val phoneNumber: String,
    val isCurrent: Boolean = false,
    val creditCardSecurity: Boolean = false,
    val vouchers: List<Voucher>? = null,
    val hasMarketingOptIn: Boolean = false,
    val shouldConsentToMarketing: Boolean = false,
    val companyConnections: List<CompanyConnection> = emptyList(),
) : Parcelable {
    /**
     * Joins the name parts with one space, then trims spaces and control characters from both
     * ends. For example, firstName Anna with no lastName gives "Anna", and with neither part set
     * the result is empty.
     */
    val fullName: String
        get() = "${firstName ?: ""} ${lastName ?: ""}".trim { it <= ' ' }
    /**
     * Takes the first character of each name part that is set and uppercases the pair, so anna and
     * berg give "AB".
     */
    val initials: String
        get() = "${firstName?.first() ?: ""}${lastName?.first() ?: ""}".uppercase()

    /**
     * Always false for this class.
     */
    val isGuest: Boolean
        get() = false

    class UserCreator : Parcelable.Creator<User> {
        /**
         * The voucher list is read as a presence flag, then a count, then each voucher. A count of
         * 0 yields IntRange(1, 0), which is empty, so an empty list survives the round trip.
         * Company connections carry only a count, so they never come back null.
         */
        override fun createFromParcel(parcel: Parcel): User {
            return User(
                userId = parcel.readLong(),
                email = parcel.readString()!!,
                firstName = parcel.readString(),
                lastName = parcel.readString(),
                phoneNumber = parcel.readString()!!,
                isCurrent = parcel.readInt() != 0,
                creditCardSecurity = parcel.readInt() != 0,
                vouchers = if (parcel.readInt() == 0) null else (
                        IntRange(1, parcel.readInt()).map { Voucher.CREATOR.createFromParcel(parcel) }
                        ),
                hasMarketingOptIn = parcel.readInt() != 0,
                shouldConsentToMarketing = parcel.readInt() != 0,
                companyConnections = IntRange(1, parcel.readInt()).map { CompanyConnection.CREATOR.createFromParcel(parcel) }
            )

        }

        override fun newArray(size: Int) = Array<User?>(size) { null }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(userId)
        parcel.writeString(email)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(phoneNumber)
        parcel.writeInt(if (isCurrent) 1 else 0)
        parcel.writeInt(if (creditCardSecurity) 1 else 0)

        // Writing 0 alone marks a null list, which stays distinct from 1 followed by size 0 for an
        // empty one.
        if (vouchers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(vouchers.size)
            vouchers.forEach { it.writeToParcel(parcel, flags) }
        }

        parcel.writeInt(if (hasMarketingOptIn) 1 else 0)
        parcel.writeInt(if (shouldConsentToMarketing) 1 else 0)

        parcel.writeInt(companyConnections.size)
        companyConnections.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<User> = UserCreator()
    }
}
