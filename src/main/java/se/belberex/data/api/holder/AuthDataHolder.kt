package se.belberex.data.api.holder

/** Gives the bearer token that AuthTokenInterceptor sends. */
interface AuthDataHolder {
    suspend fun getToken(): String
}
