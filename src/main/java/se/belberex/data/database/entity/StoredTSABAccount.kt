/*
 * Stores one TSAB account as a StoredPaymentMethod with its identity, credentials, reference,
 * required-field flags and status, and derives its externalId from accountId.
 */
package se.belberex.data.database.entity

data class StoredTSABAccount(
    override val _id: Long = -1L,
    val accountId: Long? = null,
    override val userId: Long? = null,
    override val externalUserId: Long? = null,
    val type: String,
    val label: String? = null,
    val name: String? = null,
    val number: Long? = null,
    val password: String? = null,
    val reference: String? = null,
    val isReferenceRequired: Boolean = false,
    val isDestinationRequired: Boolean = false,
    override val isCurrent: Boolean = false,
    override val status: StoredPaymentMethodStatus,
) : StoredPaymentMethod() {
    /**
     * Null when accountId is null; otherwise its decimal text, so 42 gives "42".
     */
    override val externalId: String?
        get() = accountId?.toString()
}
