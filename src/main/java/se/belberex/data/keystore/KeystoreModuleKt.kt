@file:JvmName("KeystoreModuleKt")

package se.belberex.data.keystore

/**
 * Android Keystore provider name, used for both KeyStore and KeyPairGenerator.
 */
internal const val KEY_STORE_TYPE = "AndroidKeyStore"

/**
 * System property that overrides [KEY_STORE_TYPE].
 */
internal const val KEY_STORE_TYPE_SETTING = "belberex.keystore.type"
