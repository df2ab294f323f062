/*
 * Gathers payment methods from a remote payment API, two database sources (accounts and cards) and
 * a DataStore of payment preferences. Reads are exposed as flows, and the current method merges
 * both database streams with the stored pay-in-car flag. Writes go through transactions: each
 * method is mapped to stored form before the call and mapped back afterwards. Setting the current
 * method also updates the DataStore, so the price type and pay-in-car flag stay in step with the
 * chosen method.
 */
package app.booking4

import androidx.datastore.core.DataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import se.belberex.common.exception.RemoteAccessException
import se.belberex.data.api.PaymentApiSource
import se.belberex.data.database.PaymentCardDatabaseSource
import se.belberex.data.database.PaymentMethodDatabaseSource
import se.belberex.data.database.transaction.SaveAndReplacePaymentMethodsTransaction
import se.belberex.data.database.transaction.SavePaymentMethodTransaction
import se.belberex.data.database.transaction.SetCurrentPaymentMethodTransaction
import se.belberex.data.datastore.StoredPaymentData
import se.belberex.data.datastore.copy
import se.belberex.entity.PayInCar
import se.belberex.entity.PaymentCard
import se.belberex.entity.PaymentMethod
import se.belberex.entity.TSABAccount
import app.mapping.toPaymentMethod
import app.mapping.toPriceKind
import app.mapping.toPriceTokenException
import app.mapping.toStoredPaymentMethod
import app.mapping.toStoredPriceType
import booking.status.PriceType

class PaymentRepository(
    private val paymentApiSource: PaymentApiSource,
    private val paymentMethodDatabaseSource: PaymentMethodDatabaseSource,
    private val paymentCardDatabaseSource: PaymentCardDatabaseSource,
    private val paymentDataStore: DataStore<StoredPaymentData>,
    private val savePaymentMethodTransaction: SavePaymentMethodTransaction,
    private val saveAndReplacePaymentMethodsTransaction: SaveAndReplacePaymentMethodsTransaction,
    private val setCurrentPaymentMethodTransaction: SetCurrentPaymentMethodTransaction,
) {

    /**
     * Emits on every DataStore update, including price type changes, so the same flag value can
     * arrive more than once.
     */
    val payInCarSelectedFlow: Flow<Boolean> = paymentDataStore.data.map { it.isPayInCarSelected }

    /**
     * Private and called only from setCurrentPaymentMethod, so the flag changes only when a
     * current method is set.
     */
    private suspend fun setPayInCarSelected(payInCarSelected: Boolean) {
        paymentDataStore.updateData {
            it.copy {
                isPayInCarSelected = payInCarSelected
            }
        }
    }

    /**
     * Only RemoteAccessException is mapped, via toPriceTokenException; any other failure reaches
     * the caller unchanged.
     */
    suspend fun getPaymentToken(clientId: Long) = try {
        paymentApiSource.getPaymentToken(clientId)
    } catch (e: RemoteAccessException) {
        throw e.toPriceTokenException()
    }

    suspend fun getVerificationToken() = try {
        paymentApiSource.getVerificationToken()
    } catch (e: RemoteAccessException) {
        throw e.toPriceTokenException()
    }

    /**
     * Emits nothing until all three sources have emitted once. distinctUntilChanged drops repeats,
     * such as when only the price type changes in the DataStore.
     */
    fun observeCurrentPaymentMethod(clientId: Long): Flow<PaymentMethod?> = combine(
        paymentMethodDatabaseSource.observeCurrentPaymentMethodForUser(clientId),
        paymentCardDatabaseSource.observeCurrentPaymentCardForUser(clientId),
        paymentDataStore.data,
    ) { tsabAccount, paymentCard, paymentData ->
        when {
            // The pay-in-car flag takes priority over stored methods; otherwise an account is
            // preferred over a card, so if both are current the account is returned.
            paymentData.isPayInCarSelected -> PayInCar
            else -> (tsabAccount ?: paymentCard)?.toPaymentMethod()
        }
    }.distinctUntilChanged()

    /**
     * Accounts come before cards in the resulting list, and the list is emitted again whenever
     * either source emits.
     */
    fun observePaymentMethods(clientId: Long): Flow<List<PaymentMethod>> = combine(
        paymentMethodDatabaseSource.observePaymentAccounts(clientId),
        paymentCardDatabaseSource.observePaymentCardsForUser(clientId),
    ) { tsabAccounts, paymentCards ->
        tsabAccounts + paymentCards
    }.map { it.map { method -> method.toPaymentMethod() } }

    suspend fun deletePaymentMethod(paymentMethod: PaymentMethod) = when (paymentMethod) {
        is PaymentCard -> paymentCardDatabaseSource
            .deletePaymentCard(requireNotNull(paymentMethod.externalId) { "Missing externalId" })

        is TSABAccount -> paymentMethodDatabaseSource
            .deletePaymentMethod(requireNotNull(paymentMethod.accountId) { "Missing accountId" }.toLong())

        // PayInCar has no stored record, so asking to delete it throws IllegalStateException. A
        // card without externalId or an account without accountId throws IllegalArgumentException
        // from requireNotNull.
        PayInCar -> error("Cannot delete PayInCar")
    }

    suspend fun savePaymentMethod(paymentMethod: PaymentMethod): PaymentMethod =
        savePaymentMethodTransaction(paymentMethod.toStoredPaymentMethod())
            .toPaymentMethod()

    suspend fun saveAndReplacePaymentMethods(methods: List<PaymentMethod>, clientId: Long): Unit =
        saveAndReplacePaymentMethodsTransaction(
            methods.map { it.toStoredPaymentMethod() },
            clientId,
        )

    /**
     * The transaction runs first, so if it throws, the DataStore is left unchanged. Choosing a
     * card sets the Fixed price type and clears pay-in-car. Choosing an account clears the flag
     * and keeps the price type. Choosing PayInCar sets the flag.
     */
    suspend fun setCurrentPaymentMethod(clientId: Long, paymentMethod: PaymentMethod): PaymentMethod =
        setCurrentPaymentMethodTransaction(clientId, paymentMethod.toStoredPaymentMethod())
            .toPaymentMethod()
            .also {
                // Change to fixed price if card is selected.
                if (paymentMethod is PaymentCard) {
                    setPriceType(PriceType.Fixed)
                }
                setPayInCarSelected(paymentMethod is PayInCar)
            }

    /**
     * Callers can change the price type at any time, but a later card selection resets it to
     * Fixed.
     */
    suspend fun setPriceType(priceType: PriceType) {
        paymentDataStore.updateData {
            it.copy {
                selectedPriceType = priceType.toStoredPriceType()
            }
        }
    }

    /**
     * Converts the stored value with toPriceKind on each DataStore emission, without suppressing
     * repeats.
     */
    val priceTypeFlow: Flow<PriceType> = paymentDataStore.data
        .map { it.selectedPriceType.toPriceKind() }
}
