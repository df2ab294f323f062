package se.belberex.data.api.session

/** Ends the session when the server still answers 401 after a refresh. */
interface AuthLogoutManager {
    suspend fun logout(url: String, body: String?)
}
