/*
 * Wraps four user endpoints (add voucher, delete, get and partial update), and each method returns
 * its outcome as a Result. Every method runs the Retrofit call inside runCatching, so HTTP
 * failures (non-2xx responses throw HttpException), I/O errors and decoding errors become
 * Result.failure. CancellationException is rethrown, so cancelling the caller's coroutine still
 * stops it instead of being reported as an ordinary failure.
 */
package se.belberex.data.api

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import retrofit2.Retrofit
import retrofit2.create
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import remote.entity.ApiVoucher
import api.request.AddVoucherRequest
import se.belberex.data.api.di.AuthorizedApi
import se.belberex.data.api.entity.ApiSuccess
import se.belberex.data.api.entity.request.ApiUpdateUserRequest
import se.belberex.data.api.entity.response.ApiUserResponse

class UserApiSource(
    @AuthorizedApi
    private val retrofit: Retrofit,
    private val ioDispatcher: CoroutineDispatcher
) {
    private val api: UserApi = retrofit.create()

    /**
     * Sends the code in an AddVoucherRequest body to the user's vouchers path and yields the
     * voucher the server returns.
     */
    suspend fun addVoucher(userId: Long, voucherCode: String): Result<ApiVoucher> {
        return runCatching {
            api.addVoucher(userId, AddVoucherRequest(voucherCode))
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * A delete that the server rejects with a non-2xx status surfaces as a failure rather than as
     * a successful ApiSuccess.
     */
    suspend fun deleteUser(userId: Long): Result<ApiSuccess> {
        return runCatching {
            api.deleteUser(userId)
        }.onFailure { if (it is CancellationException) throw it }
    }

    suspend fun getUser(userId: Long): Result<ApiUserResponse> {
        return runCatching {
            api.getUser(userId)
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Every field defaults to null, so a call with only userId still sends a PATCH whose body
     * fields are all null. How those nulls are written depends on the converter, not on this
     * class.
     */
    suspend fun updateUser(
        userId: Long,
        firstName: String? = null,
        lastName: String? = null,
        email: String? = null,
        locale: String? = null,
        marketingOptIn: Boolean? = null,
    ): Result<ApiUserResponse> {
        return runCatching {
            api.updateUser(
                userId = userId,
                updateUserRequest = ApiUpdateUserRequest(
                    firstName = firstName,
                    lastName = lastName,
                    email = email,
                    locale = locale,
                    marketingOptIn = marketingOptIn
                )
            )
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * This interface is private, so callers can reach these endpoints only through the
     * Result-returning methods above.
     */
    private interface UserApi {
        @POST("users/{userId}/vouchers")
        suspend fun addVoucher(
            @Path("userId") userId: Long,
            @Body request: AddVoucherRequest
        ): ApiVoucher

        @DELETE("users/{userId}")
        suspend fun deleteUser(@Path("userId") userId: Long): ApiSuccess

        @GET("users/{userId}")
        suspend fun getUser(@Path("userId") userId: Long): ApiUserResponse

        @PATCH("users/{userId}")
        suspend fun updateUser(
            @Path("userId") userId: Long,
            @Body updateUserRequest: ApiUpdateUserRequest
        ): ApiUserResponse
    }
}
