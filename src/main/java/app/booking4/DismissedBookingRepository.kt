/*
 * Keeps the id of the last dismissed booking in a preferences DataStore and exposes it as a stream
 * of UserPreferences. dismissedBooking reads the store, swaps in empty preferences when reading
 * fails with an IOException, and turns each snapshot into UserPreferences through mapPreferences.
 * updateLastDismissedBooking writes the same key that the stream reads, so each write reaches
 * collectors as a new value.
 */
package app.booking4

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.longPreferencesKey
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import logging.Logger

class DismissedBookingRepository(private val userPreferencesDataStore: DataStore<Preferences>) {

  val dismissedBooking: Flow<UserPreferences> = userPreferencesDataStore.data
    .catch { exception ->
      // Read errors fall back to empty preferences; anything else is rethrown
      if (exception is IOException) {
        Logger.error("Error reading preferences $exception")
        // Collectors then get UserPreferences(-1) instead of a failed flow.
        emit(emptyPreferences())
      } else {
        throw exception
      }
    }
    .map { userPreferences ->
      mapPreferences(userPreferences)
    }

  suspend fun updateLastDismissedBooking(lastDismissedBookingId: Long) {
    Logger.debug("updateLastDismissedBooking() called with: lastDismissedBookingId = $lastDismissedBookingId")
    // Any Long is stored as given and replaces the earlier id.
    userPreferencesDataStore.edit { preferences -> preferences[PreferenceKeys.lastDismissedBookingKey] = lastDismissedBookingId }
  }

  private fun mapPreferences(preferences: Preferences): UserPreferences {
    // -1 when no booking has been dismissed yet
    val lastDismissedBooking = preferences[PreferenceKeys.lastDismissedBookingKey] ?: -1L
    return UserPreferences(lastDismissedBooking)
  }

  private object PreferenceKeys {
    val lastDismissedBookingKey = longPreferencesKey("last_dismissed_booking")
  }

}
