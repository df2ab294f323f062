/*
 * Wraps the Bambora payment-card endpoints in suspend functions that run on the injected IO
 * dispatcher. Each public method forwards its arguments to a Retrofit interface built once from
 * the tagged Retrofit instance. processPayment first assembles the request body.
 */
package se.belberex.data.bambora

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import se.belberex.data.bambora.entity.ApiBamboraAccountsResponse
import se.belberex.data.bambora.entity.ApiBamboraAttributes
import se.belberex.data.bambora.entity.ApiBamboraDeleteAccountResponse
import se.belberex.data.bambora.entity.ApiBamboraPayment
import se.belberex.data.bambora.entity.ApiBamboraProcessPaymentResponse

class BamboraRemoteDataSource(
    @BamboraApi private val retrofit: Retrofit,
    private val ioDispatcher: CoroutineDispatcher
) {
    /**
     * Created once per data source, and every call below shares this proxy.
     */
    private val api = retrofit.create(Api::class.java)

    suspend fun deleteAccount(
        userId: Long,
        accountId: String,
        sessionId: String,
        merchantId: String
    ): ApiBamboraDeleteAccountResponse = withContext(ioDispatcher) {
        // Arguments are reordered to follow the path order merchantId, userId, accountId, with
        // sessionId sent as a query parameter.
        api.deletePaymentCard(merchantId, userId, accountId, sessionId)
    }

    suspend fun getPaymentCards(
        userId: Long,
        sessionId: String,
        merchantId: String
    ): ApiBamboraAccountsResponse = withContext(ioDispatcher) {
        api.getPaymentCards(merchantId, userId, sessionId)
    }

    suspend fun processPayment(
        sessionId: String,
        userId: Long,
        accountId: String,
        amount: Int,
        merchantId: String
    ): ApiBamboraProcessPaymentResponse = withContext(ioDispatcher) {
        // sessionId and userId go into the body twice, once at top level and again inside the
        // attributes object.
        val bamboraAttributes = ApiBamboraAttributes(sessionId, userId)
        // sessionId, merchantId and accountId are all Strings, so a swapped position would still
        // compile; keep this order aligned with the ApiBamboraPayment constructor.
        val bamboraPayment = ApiBamboraPayment(sessionId, userId, merchantId, amount, accountId, bamboraAttributes)
        api.processPayment(bamboraPayment)
    }

    interface Api {

        /**
         * The leading slash makes each path absolute. It replaces any path in the base URL and
         * keeps only its scheme and host.
         */
        @GET("/paymentiq/api/user/account/{merchantId}/{userId}")
        suspend fun getPaymentCards(
            @Path("merchantId") merchantId: String,
            @Path("userId") userId: Long,
            @Query("sessionId") sessionId: String,
        ): ApiBamboraAccountsResponse

        @DELETE("/paymentiq/api/user/account/{merchantId}/{userId}/{accountId}")
        suspend fun deletePaymentCard(
            @Path("merchantId") merchantId: String,
            @Path("userId") userId: Long,
            @Path("accountId") accountId: String,
            @Query("sessionId") sessionId: String
        ): ApiBamboraDeleteAccountResponse

        @POST("/paymentiq/api/creditcard/deposit/process")
        suspend fun processPayment(
            @Body bamboraPayment: ApiBamboraPayment
        ): ApiBamboraProcessPaymentResponse
    }
}
