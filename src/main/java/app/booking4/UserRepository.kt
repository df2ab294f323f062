/*
 * Keeps the signed-in user's data in memory and in a DataStore, fetches and changes it through the
 * user API, and exposes it as flows. Each successful fetch or update writes the mapped user into
 * an in-memory state, and the shared flow prefers that state over the user rebuilt from stored
 * data. Operations that need the user id read it from the DataStore, so updateStoredUserId must
 * have run before them. API failures come back as Result failures, with known API exceptions
 * mapped to domain exceptions and some of them logged or tracked.
 */
package app.booking4

import analytics.Analytics
import analytics.AnalyticsEvent
import androidx.datastore.core.DataStore
import feature.FeatureMatcher
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import logging.Logger
import app.mapping.toAddVoucherException
import app.mapping.toDeleteUserException
import app.mapping.toUser
import app.mapping.toUserFromStored
import app.mapping.toUserException
import app.mapping.toVoucher
import se.belberex.common.exception.KnownApiException
import se.belberex.data.api.UserApiSource
import se.belberex.data.datastore.StoredUserData
import se.belberex.data.datastore.copy
import se.belberex.entity.User
import se.belberex.entity.Voucher

class UserRepository(
    private val userApiSource: UserApiSource,
    private val userDataStore: DataStore<StoredUserData>,
    private val analytics: Analytics,
    private val featureFlags: FeatureMatcher,
    private val coroutineScope: CoroutineScope,
) {
    /**
     * Null until a fetch or update succeeds; while it is null, sharedUserFlow falls back to the
     * stored user.
     */
    private val currentUserState = MutableStateFlow<User?>(null)

    /**
     * Shared eagerly in the given scope, so collection starts at construction; it holds null only
     * until combine first emits, which needs a value from both sources.
     */
    val sharedUserFlow: StateFlow<User?> = combine(currentUserState, userDataStore.data) { user, storedUser ->
        user ?: storedUser.toUserFromStored()
    }.stateIn(
        coroutineScope,
        SharingStarted.Eagerly,
        null,
    )

    /**
     * A null user reads as false for both flags.
     */
    val shouldConsentToMarketingFlow = sharedUserFlow.map { it?.shouldConsentToMarketing ?: false }
    val marketingOptInFlow = sharedUserFlow.map { it?.hasMarketingOptIn ?: false }

    suspend fun addVoucher(userId: Long, voucherCode: String): Result<Voucher> {
        // Failures return early from inside onFailure, so getOrNull()!! is only reached on
        // success.
        return userApiSource.addVoucher(userId, voucherCode)
            .onFailure { return Result.failure(it.toAddVoucherException()) }
            .getOrNull()!!
            .let { voucher ->
                getUser(userId)
                Result.success(voucher.toVoucher())
            }
    }

    suspend fun deleteUser(): Result<Boolean> {
        // The id comes from the stored data, not from the in-memory user.
        return userApiSource.deleteUser(userDataStore.data.first().userId)
            .onFailure {
                // Only known API exceptions are logged, tracked and mapped; any other error is
                // returned as it is.
                if (it is KnownApiException) {
                    Logger.appLogger.logError(error = it, message = "Error deleting user")
                    analytics.track(AnalyticsEvent.ExceptionEvent(it.toDeleteUserException()))
                    return Result.failure(it.toDeleteUserException())
                }

                return Result.failure(it)
            }
            .let { result ->
                return Result.success(result.getOrThrow().success)
            }
    }

    /**
     * Every failure is logged; on success the mapped user replaces the in-memory state, but
     * nothing is written to the DataStore here.
     */
    suspend fun getUser(userId: Long): Result<User> {
        userApiSource.getUser(userId)
            .onFailure {
                Logger.appLogger.logError(error = it)
                return Result.failure(
                    if (it is KnownApiException) {
                        it.toUserException()
                    } else {
                        it
                    }
                )
            }
            .getOrNull()!!.toUser().let { user ->
                // Update shared user flow
                currentUserState.update { user }

                return Result.success(user)
            }
    }

    suspend fun updateStoredUserId(userId: Long) {
        userDataStore.updateData { storeUsers ->
            storeUsers.copy {
                this.userId = userId
            }
        }
    }

    /**
     * Fetches with the stored id, which also sets the analytics user id, then copies the fetched
     * user into the DataStore so the stored fallback matches it. The Result of getUser is returned
     * unchanged.
     */
    suspend fun refreshCurrentUser() =
        loadUserIdForAnalytics()
            .let { userId ->
                getUser(userId)
            }
            .onSuccess { user ->
                // Update shared user flow
                currentUserState.update { user }

                // Also make sure to update the stored data
                userDataStore.updateData { storeUsers ->
                    storeUsers.copy {
                        userId = user.userId
                        // Missing names are stored as empty strings.
                        firstName = user.firstName ?: ""
                        lastName = user.lastName ?: ""
                        phoneNumber = user.phoneNumber
                        email = user.email
                    }
                }
            }
            .also {
                // Logged whether the fetch succeeded or failed.
                Logger.appLogger.debug("refreshCurrentUser() called")
            }

    /**
     * Failures are only logged, so the caller cannot tell whether the change was saved.
     */
    suspend fun updateMarketingOptIn(marketingOptIn: Boolean) {
        userApiSource.updateUser(
            userId = userDataStore.data.first().userId,
            marketingOptIn = marketingOptIn,
        ).onSuccess { response ->
            currentUserState.update { response.toUser() }
        }.onFailure {
            Logger.appLogger.logError(error = it, message = "Error updating marketing opt-in")
        }
    }

    /**
     * The given fields are first applied to the in-memory user so collectors see them at once, and
     * the server's response replaces them on success; a null argument leaves that field unchanged.
     */
    suspend fun updateUserProfile(firstName: String?, lastName: String?, email: String?): Result<User> {
        if (firstName != null) {
            currentUserState.updateStringValue(firstName) { existingUser, newValue ->
                existingUser.copy(firstName = newValue)
            }
        }
        if (lastName != null) {
            currentUserState.updateStringValue(lastName) { existingUser, newValue ->
                existingUser.copy(lastName = newValue)
            }
        }
        if (email != null) {
            currentUserState.updateStringValue(email) { existingUser, newValue ->
                existingUser.copy(email = newValue)
            }
        }

        return userApiSource.updateUser(
            userId = loadUserIdForAnalytics(),
            firstName = firstName,
            lastName = lastName,
            email = email,
            locale = Locale.getDefault().language,
        ).map { it.toUser() }
            .onSuccess { user ->
                currentUserState.update { user }
            }.onFailure { throwable ->
                if (throwable is KnownApiException) {
                    analytics.track(AnalyticsEvent.ExceptionEvent(throwable))
                    // Unlike getUser, errors here are not logged, and the tracked event carries
                    // the unmapped known exception.
                    return Result.failure(throwable.toUserException())
                } else {
                    return Result.failure(throwable)
                }
            }
    }

    /**
     * Reads the stored id once and registers it with analytics as a side effect;
     * refreshCurrentUser and updateUserProfile both get their id this way.
     */
    suspend fun loadUserIdForAnalytics(): Long {
        val userId = userDataStore.data.map { it.userId }.first()
        analytics.setUserId(userId)
        return userId
    }

    // Applies the change only when a current user is present; otherwise the state stays null
    private fun MutableStateFlow<User?>.updateStringValue(newValue: String?, updateFunction: (User, String) -> User) {
        if (newValue != null) {
            update { user -> user?.let { updateFunction(it, newValue) } }
        }
    }
}
