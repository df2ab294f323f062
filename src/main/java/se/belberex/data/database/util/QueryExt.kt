/*
 * Turns queries into flows that re-run them on each change, one helper per expected row count.
 */
package se.belberex.data.database.util

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.runtime.coroutines.asFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal fun <Q : Any, O> Query<Q>.asListFlow(mapper: (Q) -> O): Flow<List<O>> =
        asFlow().map { query -> query.executeAsList().map(mapper) }

/**
 * Null when no row matches.
 */
internal fun <Q : Any, O> Query<Q>.asNullableFlow(mapper: (Q) -> O): Flow<O?> =
        asFlow().map { query -> query.executeAsOneOrNull()?.let(mapper) }

/**
 * Throws unless exactly one row.
 */
internal fun <Q : Any, O> Query<Q>.asOneFlow(mapper: (Q) -> O): Flow<O> =
        asFlow().map { query -> mapper(query.executeAsOne()) }
