package app.booking4

import app.mapping.toTsabAccount
import se.belberex.entity.TSABAccount
import app.mapping.toAccountException
import se.belberex.common.exception.KnownApiException
import se.belberex.data.api.AccountApiSource

class UserAccountService(
    private val accountApi: AccountApiSource
) {
    suspend fun addAccount(userId: Long, customerId: Long, accountName: String): TSABAccount {
        // The name is formatted before it is sent, so the stored name may differ from the caller's
        // input.
        val formattedName = TextFormatter.format(accountName)
        return try {
            accountApi.addAccountToUser(userId, customerId, formattedName).toTsabAccount(userId)
        } catch (exception: KnownApiException) {
            // Only KnownApiException is translated into the account exception; any other failure
            // propagates unchanged.
            throw exception.toAccountException()
        }
    }

    suspend fun getAccounts(userId: Long): List<TSABAccount> =
        accountApi.getAccountsForUser(userId).map { it.toTsabAccount(userId) }

    suspend fun removeAccount(userId: Long, customerId: Long) {
        accountApi.removeAccountFromUser(userId, customerId)
    }
}
