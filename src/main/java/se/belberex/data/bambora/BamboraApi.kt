/*
 * Runtime-retained marker annotation tagging the Bambora client, Retrofit and Moshi providers.
 */
package se.belberex.data.bambora

import java.lang.annotation.Retention
import java.lang.annotation.RetentionPolicy

@Retention(value = RetentionPolicy.RUNTIME) annotation class BamboraApi
