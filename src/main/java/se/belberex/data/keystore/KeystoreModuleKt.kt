@file:JvmName("KeystoreModuleKt")

package se.belberex.data.keystore

/**
 * Android Keystore provider name, used for both KeyStore and KeyPairGenerator.
 */
internal const val KEY_STORE_TYPE = "AndroidKeyStore"
