/*
 * Wraps the payment-method queries and maps rows to StoredTSABAccount. The entity's accountId is
 * written to and looked up in the externalId column, so the upsert keys on it. The structure
 * follows the card source, with some differences: updatePaymentMethod is internal and returns an
 * id, insertOrUpdatePaymentMethod is public, and deletion takes a Long. The expiryDate column is
 * always passed as null here.
 */
package se.belberex.data.database

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import se.belberex.data.database.database.StoredPaymentMethod
import se.belberex.data.database.database.StoredPaymentMethodQueries
import se.belberex.data.database.entity.StoredTSABAccount
import se.belberex.data.database.util.asListFlow
import se.belberex.data.database.util.asNullableFlow

class PaymentMethodDatabaseSource(
    private val database: Database,
    private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * The externalId column holds the account id.
     */
    private fun map(stored: StoredPaymentMethod): StoredTSABAccount = with(stored) {
        // Arguments are positional, so the column order must match the entity constructor.
        // this.type reads the row's column explicitly inside the with block.
        StoredTSABAccount(
            _id,
            externalId,
            userId,
            externalUserId,
            this.type,
            label,
            name,
            number,
            password,
            reference,
            referenceRequired,
            destinationRequired,
            current,
            status,
        )
    }

    /**
     * Same pattern as the card observers: the list is remapped on each emission and the work runs
     * on ioDispatcher.
     */
    fun observePaymentAccounts(userId: Long): Flow<List<StoredTSABAccount>> {
        return database.storedPaymentMethodQueries
            .get_for_user(userId)
            .asListFlow { stored ->
                map(stored)
            }
            .flowOn(ioDispatcher)
    }

    /**
     * Emits a nullable account, so collectors must handle a user with no current payment method.
     */
    fun observeCurrentPaymentMethodForUser(userId: Long): Flow<StoredTSABAccount?> {
        return database.storedPaymentMethodQueries
            .get_current_for_user(userId)
            .asNullableFlow { stored ->
                map(stored)
            }
            .flowOn(ioDispatcher)
    }

    /**
     * The Long is passed straight to delete_payment_method on ioDispatcher. The card source, by
     * contrast, deletes by a String externalId.
     */
    suspend fun deletePaymentMethod(accountId: Long) = withContext(ioDispatcher) {
        database.storedPaymentMethodQueries.delete_payment_method(accountId)
    }

    /**
     * accountId fills the externalId column position, which keeps later lookups in
     * insertOrUpdatePaymentMethod consistent.
     */
    internal fun insertPaymentMethod(
        paymentMethod: StoredTSABAccount,
        query: StoredPaymentMethodQueries
    ): Long {
        with(paymentMethod) {
            // expiryDate is always written as null by this source, on insert and on update alike.
            query.insert_payment_method(
                accountId,
                userId,
                externalUserId,
                type,
                label,
                name,
                number,
                password,
                reference,
                isReferenceRequired,
                isDestinationRequired,
                current = isCurrent,
                status,
                expiryDate = null,
            )
        }
        // Read right after the insert on the same query object, so no other insert should run
        // between the two calls.
        return query.rowid().executeAsOne()
    }

    /**
     * With id left null, the update targets the account's own _id.
     */
    internal fun updatePaymentMethod(
        id: Long? = null,
        paymentMethod: StoredTSABAccount,
        query: StoredPaymentMethodQueries
    ): Long {
        with(paymentMethod) {
            query.update_payment_method(
                accountId,
                userId,
                externalUserId,
                type,
                label,
                name,
                number,
                password,
                reference,
                isReferenceRequired,
                isDestinationRequired,
                current = isCurrent,
                status,
                expiryDate = null,
                id ?: _id,
            )
        }
        // Mirrors the id chosen for the WHERE target, so callers get back the row they asked to
        // update.
        return id ?: paymentMethod._id
    }

    /**
     * Example: accountId 42 is already stored as _id 3 with current=false, and the incoming
     * account has isCurrent=true. With the default overrideCurrent=true, row 3 is set to
     * current=true and 3 is returned. An unseen accountId is inserted instead, and the new rowid
     * is returned.
     */
    fun insertOrUpdatePaymentMethod(
        paymentMethod: StoredTSABAccount,
        query: StoredPaymentMethodQueries,
        overrideCurrent: Boolean = true,
    ): Long {
        // SQLDelight's executeAsOneOrNull throws if more than one row shares this externalId. It
        // returns null when no row does.
        val currentAccount = query.get_by_external_id(paymentMethod.accountId).executeAsOneOrNull()

        return if (currentAccount != null) {
            // Without overrideCurrent the stored current flag is kept
            updatePaymentMethod(
                currentAccount._id,
                paymentMethod.copy(
                    isCurrent = if (overrideCurrent) {
                        paymentMethod.isCurrent
                    } else {
                        currentAccount.current
                    }
                ),
                query
            )
        } else {
            // Returns the new row's rowid rather than the incoming account's _id.
            insertPaymentMethod(
                paymentMethod,
                query
            )
        }
    }
}
