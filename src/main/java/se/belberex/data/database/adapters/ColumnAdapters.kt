/*
 * Factories for SQLDelight column adapters that store values as text. A single object or a list is
 * written as JSON through Moshi, and enums are matched through MigrationSafeEnumColumnAdapter.
 * Each returned adapter builds its own Moshi instance once and reuses it for every decode and
 * encode.
 */
package se.belberex.data.database.adapters

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.sqldelight.ColumnAdapter

import java.lang.reflect.ParameterizedType
import java.time.Instant

/**
 * Looks up the JSON adapter by T's runtime class. If the stored text is the JSON literal null,
 * fromJson returns null and decode throws IllegalStateException. Unlike the Moshi in
 * jsonListAdapter, this one registers InstantAdapter.
 */
inline fun <reified T : Any> jsonColumnAdapter(): ColumnAdapter<T, String> =
    object : ColumnAdapter<T, String> {
        private val moshi: Moshi =
            Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .add(Instant::class.java, InstantAdapter)
                .build()
        private val adapter: JsonAdapter<T> = moshi.adapter(T::class.java)

        override fun decode(databaseValue: String): T =
            adapter.fromJson(databaseValue) ?: throw IllegalStateException(
                "Could not adapt json string: \n $databaseValue"
            )

        override fun encode(value: T): String = adapter.toJson(value)
    }

/**
 * Builds the List<T> type so that Moshi keeps the element type. A stored JSON null decodes to an
 * empty list instead of throwing.
 */
fun <T> jsonListAdapter(type: Class<T>) = object : ColumnAdapter<List<T>, String> {
    private val genericType: ParameterizedType = Types.newParameterizedType(List::class.java, type)
    private val adapter = Moshi
        .Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
        .adapter<List<T>>(genericType)

    override fun decode(databaseValue: String): List<T> =
        adapter.fromJson(databaseValue).orEmpty()

    override fun encode(value: List<T>): String = adapter.toJson(value)
}

/**
 * Hands every constant of T, in declaration order, to the adapter.
 */
inline fun <reified T : Enum<T>> migrationSafeEnumColumnAdapter() =
    MigrationSafeEnumColumnAdapter(enumValues<T>())
