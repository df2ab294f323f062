/*
 * Internal runtime qualifier marking the shared, unbuilt OkHttp builder.
 */
package se.belberex.data.api.di

@Retention(AnnotationRetention.RUNTIME)
internal annotation class BaseApi
