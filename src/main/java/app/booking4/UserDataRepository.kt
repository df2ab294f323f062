/*
 * Keeps the user's settings and progress in a DataStore of StoredUserData and exposes them as
 * suspend getters and setters. Reads take the first snapshot of the data flow, while userIdFlow
 * keeps emitting as the stored id changes. Writes go through updateData, which replaces the whole
 * stored object with a changed copy. Onboarding is tracked as a number: starting sets it to 1,
 * completing sets it to 4, and only values of 4 or more count as done.
 */
package app.booking4

import config.AppInfo
import androidx.datastore.core.DataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import app.mapping.toStoredCarType
import se.belberex.data.datastore.StoredUserData
import se.belberex.data.datastore.copy
import se.belberex.entity.CarType

class UserDataRepository(
    private val appInfo: AppInfo,
    private val userDataStore: DataStore<StoredUserData>,
) {

    // Emits null while no positive user id is stored.
    val userIdFlow: Flow<Long?> = userDataStore.data.map(StoredUserData::getUserId).map { it.takeIf { userId -> userId > 0L } }

    /**
     * A stored value of 1 to 3, as left by startOnboarding, reports false.
     */
    suspend fun isOnboardingCompleted(): Boolean {
        return userDataStore.data
            .first()
            .onboardingVersion >= 4
    }
    suspend fun startOnboarding() {
        userDataStore.updateData {
            it.copy { onboardingVersion = 1 }
        }
    }

    suspend fun completeOnboarding() {
        userDataStore.updateData {
            it.copy { onboardingVersion = 4 }
        }
    }

    suspend fun getCardRegistrationAttemptsCount(): Int {
        return userDataStore.data.map { stored -> stored.cardRegistrationAttemptsCount }.first()
    }

    suspend fun setCardRegistrationAttemptsCount(attempts: Int) {
        userDataStore.updateData { it.copy { cardRegistrationAttemptsCount = attempts } }
    }

    suspend fun getPositiveReviewsCount(): Int =
        userDataStore.data.map { stored -> stored.positiveReviewsCount }.first()

    suspend fun incrementPositiveReviews() {
        // The increment runs inside the updateData transform, so it starts from the latest stored
        // count rather than from an earlier read.
        userDataStore.updateData { it.copy { positiveReviewsCount++ } }
    }

    suspend fun resetPositiveReviews() {
        userDataStore.updateData { it.copy { positiveReviewsCount = 0 } }
    }

    /**
     * Writes only when the app's version is higher than the stored one. For example, stored 12 and
     * app 13 give currentVersion 13 and previousVersion 12. A stored 0 means no version was saved
     * yet, so previousVersion is left as it was.
     */
    suspend fun upgradeStoredData(): Unit {
        val newVersionCode: Int = appInfo.currentVersion()
        val storedData = userDataStore.data.first()
        if (storedData.currentVersion >= newVersionCode) return
        userDataStore.updateData {
            it.copy {
                currentVersion = newVersionCode
                if (storedData.currentVersion != 0) {
                    previousVersion = it.currentVersion
                }
            }
        }
    }

    suspend fun getShowNotificationDialog(): Boolean {
        return userDataStore.data.map { it.showNotificationDialog }.first()
    }

    suspend fun setShowNotificationDialog(show: Boolean) {
        userDataStore.updateData { it.copy { showNotificationDialog = show } }
    }

    /**
     * Throws IllegalStateException when the stored id is zero or negative, because userIdFlow maps
     * those to null.
     */
    suspend fun getUserId(): Long {
        val userId: Long? = userIdFlow.firstOrNull()
        checkNotNull(userId) { "No userId set in repository" }
        return userId
    }

    /**
     * A failed write comes back as a failed Result instead of an exception. Onboarding, the
     * counters and the car types are kept.
     */
    suspend fun clearUserData(): Result<Unit> = runCatching {
        userDataStore.updateData {
            it.copy {
                clearUserId()
                clearVehiclePositionPassword()
                clearHasCompletedActivation()
            }
        }
    }

    /**
     * Passing through a set removes duplicates, so a type already in the list is not added again,
     * and a new type goes at the end.
     */
    suspend fun addPreviouslyUsedCarType(carType: CarType) {
        userDataStore.updateData { storedData ->
            storedData.toBuilder()
                .clearPreviouslyUsedCarTypes()
                .addAllPreviouslyUsedCarTypes(
                    storedData.previouslyUsedCarTypesList
                        .toSet()
                        .plus(carType.toStoredCarType())
                )
                .build()
        }
    }

    suspend fun hasPreviouslyUsedCarType(carType: CarType): Boolean {
        return userDataStore.data
            .first()
            .previouslyUsedCarTypesList
            .contains(carType.toStoredCarType())
    }

    companion object
}
