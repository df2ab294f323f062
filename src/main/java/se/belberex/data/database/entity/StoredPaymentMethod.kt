package se.belberex.data.database.entity

/**
 * Abstract superclass for storage of payment methods: credit cards ([StoredPaymentCard]) and [StoredPayInCar].
 */
sealed class StoredPaymentMethod {
    /**
     * Both subclasses default this to -1L.
     */
    abstract val _id: Long

    /**
     * Nullable; StoredPayInCar always leaves it null.
     */
    abstract val externalId: String?

    /**
     * ID of the stored user that this method belongs to
     */
    abstract val userId: Long?

    /**
     * ID of the external user that this method belongs to
     */
    abstract val externalUserId: Long?

    abstract val isCurrent: Boolean
    /**
     * Non-null in every subclass; StoredPayInCar fixes it at Valid.
     */
    abstract val status: StoredPaymentMethodStatus
}
