/*
 * Wraps the payment-card queries and maps each generated row type to the entity StoredPaymentCard
 * of the same name. Observers turn queries into flows through asListFlow and asNullableFlow,
 * shifted to ioDispatcher. The insert and update helpers instead take a query object from the
 * caller and run synchronously, so the caller chooses the thread and any surrounding transaction.
 * insertOrUpdatePaymentCard looks a card up by externalId and then either updates the found row or
 * inserts a new one.
 */
package se.belberex.data.database

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import se.belberex.data.database.database.StoredPaymentCardQueries
import se.belberex.data.database.entity.StoredPaymentCard
import se.belberex.data.database.util.asListFlow
import se.belberex.data.database.util.asNullableFlow

class PaymentCardDatabaseSource(
    private val database: Database,
    private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Copies the columns one by one into the entity in positional order. Both types are named
     * StoredPaymentCard, so fully qualified names tell them apart.
     */
    private fun map(stored: se.belberex.data.database.database.StoredPaymentCard) = with(stored) {
        se.belberex.data.database.entity.StoredPaymentCard(
            _id,
            externalId,
            userId,
            externalUserId,
            current,
            status,
            maskedAccount,
            cardType,
            expiryDate,
        )
    }

    /**
     * flowOn moves the query and the mapping upstream onto ioDispatcher. The collector's own
     * context is not changed.
     */
    fun observePaymentCardsForUser(userId: Long): Flow<List<se.belberex.data.database.entity.StoredPaymentCard>> {
        return database.storedPaymentCardQueries
            .get_for_user(userId)
            .asListFlow { stored ->
                map(stored)
            }
            .flowOn(ioDispatcher)
    }

    /**
     * The element type is nullable, so collectors must handle the case where the user has no
     * current card.
     */
    fun observeCurrentPaymentCardForUser(userId: Long): Flow<se.belberex.data.database.entity.StoredPaymentCard?> {
        return database.storedPaymentCardQueries
            .get_current_for_user(userId)
            .asNullableFlow { stored ->
                map(stored)
            }
            .flowOn(ioDispatcher)
    }

    /**
     * withContext runs the delete off the caller's thread. It matches by the String externalId,
     * not by the row's _id.
     */
    suspend fun deletePaymentCard(externalId: String) = withContext(ioDispatcher) {
        database.storedPaymentCardQueries.delete_payment_method(externalId)
    }

    /**
     * The returned id comes from the rowid() query run right after the insert on the same query
     * object, so the two calls must stay adjacent.
     */
    internal fun insertPaymentCard(
        paymentCard: se.belberex.data.database.entity.StoredPaymentCard,
        query: StoredPaymentCardQueries
    ): Long {
        with(paymentCard) {
            query.insert_payment_card(
                externalId,
                userId,
                externalUserId,
                current = isCurrent,
                status,
                maskedAccount,
                cardType,
                expiryDate,
            )
        }
        return query.rowid().executeAsOne()
    }

    /**
     * Private and used only by insertOrUpdatePaymentCard, which always passes the existing row's
     * _id.
     */
    private fun updatePaymentCard(
        queries: StoredPaymentCardQueries,
        paymentCard: se.belberex.data.database.entity.StoredPaymentCard,
        id: Long? = null,
    ) {

        with(paymentCard) {
            // A non-null id replaces the card's own _id as the row to update.
            queries.update_payment_card(
                externalId,
                userId,
                externalUserId,
                current = isCurrent,
                status,
                maskedAccount,
                cardType,
                expiryDate,
                id ?: _id
            )
        }
    }

    /**
     * Example: a stored row with _id 7 and current=true, and an incoming card with the same
     * externalId and isCurrent=false. With overrideCurrent=false, row 7 is updated with
     * current=true and 7 is returned. When externalId is null the lookup is skipped, so the card
     * is always inserted as a new row.
     */
    internal fun insertOrUpdatePaymentCard(
        paymentCard: se.belberex.data.database.entity.StoredPaymentCard,
        query: StoredPaymentCardQueries,
        overrideCurrent: Boolean = true,
    ): Long {
        // A null externalId yields a null here, which sends control to the insert branch.
        val currentAccount = paymentCard.externalId?.let {
            query.get_by_external_id(it)
                .executeAsOneOrNull()
        }

        return if (currentAccount != null) {
            // Without overrideCurrent the stored current flag is kept
            updatePaymentCard(
                query,
                paymentCard.copy(
                    isCurrent = if (overrideCurrent) {
                        paymentCard.isCurrent
                    } else {
                        currentAccount.current
                    }
                ),
                id = currentAccount._id
            )
            // Returns the existing row's id. The incoming card's _id is ignored on this path.
            currentAccount._id
        } else {
            // No row matched, so the return value is the rowid of the newly inserted card.
            insertPaymentCard(paymentCard, query)
        }
    }

}
