/*
 * Models a payment account as an immutable PaymentMethod that can be passed through an Android
 * Parcel. writeToParcel flattens every field in a fixed order, and TSABAccountCreator, published
 * as CREATOR, rebuilds an account by reading that same sequence back, so the two must always
 * change together. Equality and hashing cover every constructor property, while toString hides the
 * password's value.
 */
package se.belberex.entity

import android.os.Parcel
import android.os.Parcelable
import booking.status.AccountStatus
import booking.status.AccountType

class TSABAccount(
    val accountId: Long? = null,
    val userId: Long? = null,
    val externalUserId: Long? = null,
    val type: AccountType = AccountType.TSABAccount,
    val label: String? = null,
    val name: String? = null,
    val number: Long? = null,
    val password: String? = null,
    val reference: String? = null,
    val isReferenceRequired: Boolean = false,
    val isDestinationRequired: Boolean = false,
    override val isCurrent: Boolean = false,
    val status: AccountStatus
) : PaymentMethod {

    override fun describeContents() = 0

    /**
     * Exposes the numeric account id as text for PaymentMethod, so accountId 42 gives "42", and a
     * missing id gives null.
     */
    override val externalId: String? get() = accountId?.toString()

    /**
     * Two accounts are equal only when all thirteen properties match, including password and
     * isCurrent, so the same account marked current and not current compares unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TSABAccount) return false

        return accountId == other.accountId &&
                userId == other.userId &&
                externalUserId == other.externalUserId &&
                type == other.type &&
                label == other.label &&
                name == other.name &&
                number == other.number &&
                password == other.password &&
                reference == other.reference &&
                isReferenceRequired == other.isReferenceRequired &&
                isDestinationRequired == other.isDestinationRequired &&
                isCurrent == other.isCurrent &&
                status == other.status
    }

    /**
     * Folds the same properties as equals using multiplier 31, with null and false each counting
     * as 0, so accounts that are equal always hash alike.
     */
    override fun hashCode(): Int {
        var result = accountId?.hashCode() ?: 0
        result = 31 * result + (userId?.hashCode() ?: 0)
        result = 31 * result + (externalUserId?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (number?.hashCode() ?: 0)
        result = 31 * result + (password?.hashCode() ?: 0)
        result = 31 * result + (reference?.hashCode() ?: 0)
        result = 31 * result + (if (isReferenceRequired) 1 else 0)
        result = 31 * result + (if (isDestinationRequired) 1 else 0)
        result = 31 * result + (if (isCurrent) 1 else 0)
        result = 31 * result + status.hashCode()
        return result
    }

    /**
     * A non-null password prints as four asterisks and a null one prints as null, so the output
     * shows whether a password is set but not what it is.
     */
    override fun toString(): String =
        "TSABAccount(accountId=$accountId, userId=$userId, externalUserId=$externalUserId, type=$type, label=$label" +
                ", name=$name, number=$number, password=${password?.let { "****" }}, reference=$reference, isReferenceRequired=" +
                "$isReferenceRequired, isDestinationRequired=$isDestinationRequired, isCurrent=$isCurrent, status=$status)"

    class TSABAccountCreator : Parcelable.Creator<TSABAccount> {
        /**
         * Reads fields in exactly the order writeToParcel writes them, and each nullable Long is
         * preceded by an int flag where 0 means null. Type and status are stored by enum name, so
         * a null or unknown name throws here.
         */
        override fun createFromParcel(parcel: Parcel) = TSABAccount(
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            AccountType.valueOf(parcel.readString()!!),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            AccountStatus.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int) = Array<TSABAccount?>(size) { null }
    }

    /**
     * Each nullable number is written either as flag 1 followed by the long, or as 0 alone, which
     * matches the flag checks in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (accountId != null) {
            parcel.writeInt(1)
            parcel.writeLong(accountId)
        } else {
            parcel.writeInt(0)

        }

        if (userId != null) {
            parcel.writeInt(1)
            parcel.writeLong(userId)
        } else {
            parcel.writeInt(0)

        }

        if (externalUserId != null) {
            parcel.writeInt(1)
            parcel.writeLong(externalUserId)
        } else {
            parcel.writeInt(0)

        }
        parcel.writeString(type.name)
        parcel.writeString(label)
        parcel.writeString(name)
        if (number != null) {
            parcel.writeInt(1)
            parcel.writeLong(number)
        } else {
            parcel.writeInt(0)

        }
        parcel.writeString(password)
        parcel.writeString(reference)
        parcel.writeInt(if (isReferenceRequired) 1 else 0)
        parcel.writeInt(if (isDestinationRequired) 1 else 0)
        parcel.writeInt(if (isCurrent) 1 else 0)
        parcel.writeString(status.name)
    }

    companion object {
        /**
         * JvmField makes CREATOR a plain static field, which is where the Android Parcelable
         * mechanism looks for the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TSABAccount> = TSABAccountCreator()
    }
}
