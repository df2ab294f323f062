/*
 * Converts HTTP outcomes into typed exceptions. Transport failures become
 * UnknownRemoteAccessException. Codes 200–399 pass through, and 401 throws NotAuthorizedException.
 * Other 4xx bodies are decoded as ApiError and mapped to a known exception, and every remaining
 * code throws UnknownApiException carrying the raw body.
 */
package api.interceptor

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

import okhttp3.Interceptor
import okhttp3.Response

import se.belberex.common.exception.NotAuthorizedException
import se.belberex.common.exception.UnknownApiException
import se.belberex.common.exception.UnknownRemoteAccessException
import se.belberex.data.api.entity.ApiError
import se.belberex.data.api.error.asKnownApiException

internal class ApiErrorInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            // Any exception from the rest of the chain, such as a socket failure, is wrapped with
            // the request URL so the caller sees one exception type.
            throw UnknownRemoteAccessException("Unknown error when trying to call ${request.url}", e)
        }
        when (response.code) {
            in 200..399 -> {
                return response
            }
            401 -> {
                // The response is never handed back here, so it is closed before throwing to
                // release its connection.
                response.close()
                throw NotAuthorizedException
            }
            in 400..499 -> {
                val body = response.body
                    ?: throw IllegalStateException("Error response code was ${response.code} but had no body")
                val bodyString = body.string()
                // The try expression yields the exception to throw. A null decode result raises
                // IllegalStateException inside it, and that is rewrapped as UnknownApiException
                // with the same code and body.
                throw try {
                    Json.decodeFromString<ApiError?>(bodyString)
                        ?.asKnownApiException()
                        ?: throw IllegalStateException("Could not convert error body: \n\n $bodyString")
                } catch (e: Exception) {
                    UnknownApiException(response.code, "Unknown exception when parsing error body", bodyString, e)
                }
            }
            else -> {
                // use closes the response after its body is read, even when the body is null.
                val errorBody = response.use { it.body?.string() }
                throw UnknownApiException(response.code, "Unknown API error, HTTP ${response.code} \n\n errorBody: \n $errorBody")
            }
        }
    }
}
