/*
 * Checks how SaveAndReplacePaymentMethodsTransaction treats a user's stored accounts when a list
 * is saved a second time. First a stale account is saved, and another account is made current
 * through SetCurrentPaymentMethodTransaction. A second save-and-replace then carries the current
 * account relabelled, plus a new one. That save must update the current row in place by account
 * id, keep its current flag and drop the stale account. Both transactions work on the one database
 * and share its card and method sources.
 */
package se.belberex.data.database

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import se.belberex.data.database.di.DatabaseModule
import se.belberex.data.database.entity.StoredPaymentMethodStatus
import se.belberex.data.database.entity.StoredTSABAccount
import se.belberex.data.database.transaction.SaveAndReplacePaymentMethodsTransaction
import se.belberex.data.database.transaction.SetCurrentPaymentMethodTransaction

@RunWith(RobolectricTestRunner::class)
class PaymentMethodDatabaseTest {

    /**
     * A new database for each test instance, built from the module's real driver.
     */
    private val database = DatabaseModule.provideDatabase(
        DatabaseModule.provideDatabaseDriver(RuntimeEnvironment.getApplication())
    )
    private val methods = PaymentMethodDatabaseSource(database, Dispatchers.Unconfined)
    private val cards = PaymentCardDatabaseSource(database, Dispatchers.Unconfined)

    @Test
    fun accountsAreUpsertedByAccountIdKeepTheCurrentFlagAndStaleOnesGo() = runBlocking {
        val account = StoredTSABAccount(accountId = 4711, number = 1234, type = "TSABAccount", label = "Work",
            status = StoredPaymentMethodStatus.Valid)
        // Differs from account only in accountId and number, so it counts as a separate account
        // and is missing from the second list.
        val stale = account.copy(accountId = 1, number = 1)
        // Transactions are invoked as functions with the list and the user id 7, the same id the
        // observers read below.
        SaveAndReplacePaymentMethodsTransaction(database, cards, methods, Dispatchers.Unconfined)(listOf(stale), 7)
        // Keeps the stored row returned for the current account, so its _id can be compared after
        // the replace.
        val current = SetCurrentPaymentMethodTransaction(database, cards, methods, Dispatchers.Unconfined)(7, account)

        // The current account comes back with a new label next to a new account 4712; the stale
        // account 1 is not in the list.
        SaveAndReplacePaymentMethodsTransaction(database, cards, methods, Dispatchers.Unconfined)(
            listOf(account.copy(label = "Office"), account.copy(accountId = 4712, number = 5678)), 7)

        val accounts = methods.observePaymentAccounts(7).first()
        assertEquals(listOf(4711L, 4712L), accounts.map { it.accountId })
        assertEquals(listOf(1234L, 5678L), accounts.map { it.number })
        // Same _id: the row was updated, not deleted and inserted again.
        assertEquals(current._id, accounts[0]._id)
        assertEquals("Office", accounts[0].label)
        // The current flag survived the replace, and the user's current method is still account
        // 4711.
        assertTrue(accounts[0].isCurrent)
        assertEquals(4711L, methods.observeCurrentPaymentMethodForUser(7).first()?.accountId)
    }
}
