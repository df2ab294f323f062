/*
 * Singleton payment method that carries no card data, and whose fields are all fixed constants.
 */
package se.belberex.data.database.entity

object StoredPayInCar: StoredPaymentMethod() {
    /**
     * Uses the same -1 value as StoredPaymentCard's default _id.
     */
    override val _id: Long = -1L
    override val externalId: String? = null
    override val userId: Long? = null
    override val externalUserId: Long? = null
    override val isCurrent: Boolean = false
    override val status: StoredPaymentMethodStatus = StoredPaymentMethodStatus.Valid
}
