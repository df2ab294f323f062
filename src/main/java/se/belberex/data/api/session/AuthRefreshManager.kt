package se.belberex.data.api.session

/** Makes a new bearer token after the server answered 401. */
interface AuthRefreshManager {
    suspend fun refresh(): String
}
