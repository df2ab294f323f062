/*
 * Links, lists and unlinks accounts for a user through the injected API source, turning API
 * results into TSABAccount values that carry the caller's user id.
 */
package app.booking4

import app.mapping.toTsabAccount
import se.belberex.entity.TSABAccount
import app.mapping.toAccountException
import se.belberex.common.exception.KnownApiException
import se.belberex.data.api.AccountApiSource

class UserAccountService(
    private val accountApi: AccountApiSource
) {
    suspend fun addAccount(userId: Long, customerId: Long, password: String): TSABAccount {
        // The account password is sent as its SHA-1 hex digest, never in plain text.
        val hashedPassword = TextFormatter.format(password)
        return try {
            accountApi.addAccountToUser(userId, customerId, hashedPassword).toTsabAccount(userId)
        } catch (exception: KnownApiException) {
            // Only KnownApiException is translated into an account exception; any other failure
            // propagates unchanged.
            throw exception.toAccountException()
        }
    }

    /**
     * Unlike addAccount, API errors here are not translated.
     */
    suspend fun getAccounts(userId: Long): List<TSABAccount> =
        accountApi.getAccountsForUser(userId).map { it.toTsabAccount(userId) }

    /**
     * Returns nothing; failures surface only as thrown exceptions.
     */
    suspend fun removeAccount(userId: Long, customerId: Long) {
        accountApi.removeAccountFromUser(userId, customerId)
    }
}
