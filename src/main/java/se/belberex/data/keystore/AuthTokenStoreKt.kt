/*
 * Holds AuthTokenStore's key alias, JWT claim names and two date helpers: one hour ahead for token
 * expiry, 365 days ahead for certificate end.
 */
@file:JvmName("AuthTokenStoreKt")

package se.belberex.data.keystore

import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Date

internal const val KEY_ALIAS = "TSAB_RSA_Key"

internal const val CLAIM_CLIENT_ID = "clientId"
internal const val CLAIM_DEVICE_ID = "deviceId"

internal fun oneHourFromNow(): Date {
    return Date.from(Instant.now().plus(1L, ChronoUnit.HOURS))
}

internal fun oneYearFromNow(): Date {
    return Date.from(Instant.now().plus(365L, ChronoUnit.DAYS))
}
