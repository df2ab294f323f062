/*
 * Wraps the account endpoints of the authorized Retrofit instance. Each public suspend method
 * forwards its arguments to the matching AccountApi route inside withContext(ioDispatcher), so
 * callers can invoke it from any dispatcher. Passwords must arrive already hashed, because nothing
 * here transforms them. No errors are caught, so HTTP and network failures reach the caller as
 * exceptions.
 */
package se.belberex.data.api

import retrofit2.Retrofit
import retrofit2.create

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import se.belberex.data.api.di.AuthorizedApi
import se.belberex.data.api.entity.ApiFullAccount
import se.belberex.data.api.entity.ApiSuccess
import se.belberex.data.api.entity.request.ApiAddAccountToUserRequest
import se.belberex.data.api.entity.response.ApiValidateAccountResponse

class AccountApiSource(
    @AuthorizedApi private val retrofit: Retrofit,
    private val ioDispatcher: CoroutineDispatcher,
) {

    /**
     * Built once per instance; Retrofit generates the proxy that implements AccountApi's annotated
     * routes.
     */
    private val api = retrofit.create<AccountApi>()

    //Account Endpoints
    suspend fun addAccountToUser(
        userId: Long,
        accountNumber: Long,
        hashedPassword: String
    ): ApiFullAccount = withContext(ioDispatcher) {
        // The password must already be hashed; it is placed unchanged in the request's accountPassword
        // field.
        api.addAccountToUser(
            userId = userId,
            request = ApiAddAccountToUserRequest(
                accountNumber = accountNumber,
                accountPassword = hashedPassword
            )
        )
    }

    /**
     * Returns the deserialized list as Retrofit produced it, so an empty list passes through
     * unchanged.
     */
    suspend fun getAccountsForUser(userId: Long): List<ApiFullAccount> = withContext(ioDispatcher) {
        api.getAccountsForUser(userId = userId)
    }

    suspend fun removeAccountFromUser(userId: Long, accountNumber: Long): ApiSuccess = withContext(ioDispatcher) {
        api.removeAccountFromUser(userId = userId, accountNumber = accountNumber)
    }


    //Other Account-Based Endpoints
    suspend fun validateAccount(
        accountNumber: Long,
        hashedPassword: String
    ): ApiValidateAccountResponse = withContext(ioDispatcher) {
        // Unlike addAccountToUser, the hashed password is sent as the raw request body rather than
        // wrapped in a request object, and accountNumber fills the accountId path segment.
        api.validateAccount(
            accountNumber = accountNumber,
            password = hashedPassword
        )
    }

    interface AccountApi {
        // --- Account Endpoints
        @POST("users/{userId}/accounts")
        suspend fun addAccountToUser(
            @Path("userId") userId: Long,
            @Body request: ApiAddAccountToUserRequest
        ): ApiFullAccount

        @GET("users/{userId}/accounts")
        suspend fun getAccountsForUser(
            @Path("userId") userId: Long
        ): List<ApiFullAccount>

        /**
         * Both path segments come from the arguments; for example, userId 7 and accountNumber 42
         * give users/7/accounts/42.
         */
        @DELETE("users/{userId}/accounts/{accountNumber}")
        suspend fun removeAccountFromUser(
            @Path("userId") userId: Long,
            @Path("accountNumber") accountNumber: Long
        ): ApiSuccess


        // --- Other Account Endpoints
        @POST("accounts/{accountId}/validate")
        suspend fun validateAccount(
            @Path("accountId") accountNumber: Long,
            @Body password: String //Hashed password
        ): ApiValidateAccountResponse
    }

}
