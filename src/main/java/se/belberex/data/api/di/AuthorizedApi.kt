package se.belberex.data.api.di

/**
 * Marks an API that requires an authenticated user.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class AuthorizedApi
