/*
 * Builds a StoredPaymentMethod from fifteen already-decoded column values, passing each one
 * through unchanged in constructor order. It fits the mapper slot of
 * ByExternalUserIdAndNumberCursorMapper, which makes that mapper's T a StoredPaymentMethod.
 */
package se.belberex.data.database.database

import se.belberex.data.database.entity.StoredPaymentMethodStatus
import java.time.Instant

internal object ByExternalUserIdAndNumberRowMapper : Function15<Long, Long?, Long?, Long?, String, String?, String?,
        Long?, String?, String?, Boolean, Boolean, Boolean, StoredPaymentMethodStatus, Instant?, StoredPaymentMethod> {
    /**
     * Arguments are matched by position, not name, so this order must follow the cursor mapper's
     * call.
     */
    public override operator fun invoke(
        id: Long,
        externalId: Long?,
        userId: Long?,
        externalUserId: Long?,
        type: String,
        label: String?,
        name: String?,
        number: Long?,
        password: String?,
        reference: String?,
        referenceRequired: Boolean,
        destinationRequired: Boolean,
        current: Boolean,
        status: StoredPaymentMethodStatus,
        expiryDate: Instant?,
    ): StoredPaymentMethod = StoredPaymentMethod(id, externalId, userId, externalUserId, type, label, name,
            number, password, reference, referenceRequired, destinationRequired, current, status, expiryDate)
}
