package se.belberex.data.api.di

/**
 * Marks an API that does not require an authenticated user.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class UnauthorizedApi
