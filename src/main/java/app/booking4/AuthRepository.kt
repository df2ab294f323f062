/*
 * Holds the auth token in a StateFlow seeded from AuthTokenStore at construction; createToken
 * replaces it and a successful clearSession empties it. Device id and activation flag are read
 * straight from the user DataStore.
 */
package app.booking4

import androidx.datastore.core.DataStore
import feature.FeatureMatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import se.belberex.data.api.holder.ClientDataHolder
import se.belberex.data.datastore.StoredUserData
import se.belberex.data.keystore.AuthTokenStore

/**
 * The device's session: its id, the signed JWT made with the device key, and whether activation
 * completed.
 */
class AuthRepository(
    private val authTokenStore: AuthTokenStore,
    private val userDataStore: DataStore<StoredUserData>,
    private val featureMatcher: FeatureMatcher,
) : ClientDataHolder {

    /**
     * Read once here; after that only createToken and clearSession change this value.
     */
    private val token = MutableStateFlow(authTokenStore.getAuthToken())

    val tokenFlow: StateFlow<String?> get() = token

    fun getTokenFlow(): Flow<String?> = token

    override val deviceId: Flow<String> = userDataStore.data.map { it.deviceId }

    fun getActivationCompletedFlow(): Flow<Boolean?> = userDataStore.data.map { it.hasCompletedActivation }

    suspend fun setActivationCompleted() {
        userDataStore.updateData { it.toBuilder().setHasCompletedActivation(true).build() }
    }

    suspend fun requireDeviceId(): String {
        val id = deviceId.first()
        // A blank id, such as "  ", throws IllegalStateException instead of being returned.
        check(id.isNotBlank()) { "No device id stored" }
        return id
    }

    fun createToken(clientId: String, deviceId: String, userId: Long): String =
        authTokenStore.generateToken(deviceId, clientId, userId).also { token.value = it }

    suspend fun clearSession(tokenWasReported: Boolean): Result<Unit> =
        authTokenStore.clear().onSuccess { token.value = null }
}
