/*
 * Builds two DataStore migrations that copy the user's data from the legacy shared preferences
 * file into StoredUserData. The first runs only while the stored userId is still 0 and moves the
 * identity fields. The second has no run condition and moves the onboarding version and the
 * positive review count. Every read falls back to the value already stored, so a key missing from
 * the file leaves that field as it was.
 */
package se.belberex.data.datastore.migration

import android.content.Context
import androidx.datastore.migrations.SharedPreferencesMigration
import se.belberex.data.datastore.StoredUserData
import se.belberex.data.datastore.copy

// Same legacy preferences file as deviceIdMigration; the keys follow its "device_id" naming.
private const val PREFERENCES_NAME = "preferences"
private const val KEY_USER_ID = "user_id"
private const val KEY_FIRST_NAME = "first_name"
private const val KEY_LAST_NAME = "last_name"
private const val KEY_PHONE_NUMBER = "phone_number"
private const val KEY_EMAIL = "email"
private const val KEY_ONBOARDING_VERSION = "onboarding_version"
private const val KEY_POSITIVE_REVIEWS_COUNT = "positive_reviews_count"

/**
 * Moves the signed-in user from the legacy shared preferences; absent keys keep the stored value.
 */
fun Context.userDataMigration() = SharedPreferencesMigration<StoredUserData>(
    context = this,
    sharedPreferencesName = PREFERENCES_NAME,
    keysToMigrate = setOf(KEY_USER_ID, KEY_FIRST_NAME, KEY_LAST_NAME, KEY_PHONE_NUMBER, KEY_EMAIL),
    shouldRunMigration = { it.userId == 0L },
    migrate = { prefs, data ->
        data.copy {
            // A userId of 0 here keeps the first migration eligible to run again.
            userId = prefs.getLong(KEY_USER_ID, userId)
            // getString may return null when null was stored for the key; the elvis then keeps the
            // current field, and the same holds for the three lines below.
            firstName = prefs.getString(KEY_FIRST_NAME, firstName) ?: firstName
            lastName = prefs.getString(KEY_LAST_NAME, lastName) ?: lastName
            phoneNumber = prefs.getString(KEY_PHONE_NUMBER, phoneNumber) ?: phoneNumber
            email = prefs.getString(KEY_EMAIL, email) ?: email
        }
    }
)

/**
 * Moves the onboarding and review counters from the legacy shared preferences.
 */
fun Context.additionalUserDataMigration() = SharedPreferencesMigration<StoredUserData>(
    context = this,
    sharedPreferencesName = PREFERENCES_NAME,
    keysToMigrate = setOf(KEY_ONBOARDING_VERSION, KEY_POSITIVE_REVIEWS_COUNT),
    migrate = { prefs, data ->
        data.copy {
            // Missing keys fall back to the stored counters, so running this on a file without
            // them changes nothing.
            onboardingVersion = prefs.getInt(KEY_ONBOARDING_VERSION, onboardingVersion)
            positiveReviewsCount = prefs.getInt(KEY_POSITIVE_REVIEWS_COUNT, positiveReviewsCount)
        }
    }
)
