/*
 * Restricts annotated strings to KEY_STORE_TYPE; lint checks this through StringDef.
 */
package se.belberex.data.keystore

import androidx.annotation.StringDef

@StringDef(KEY_STORE_TYPE)
@Retention(AnnotationRetention.RUNTIME)
annotation class KeyStoreType
