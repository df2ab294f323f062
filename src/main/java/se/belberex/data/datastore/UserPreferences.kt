/*
 * Declares a marker annotation with runtime retention, so reflection can read it.
 */
package se.belberex.data.datastore

@Retention(AnnotationRetention.RUNTIME)
annotation class UserPreferences
