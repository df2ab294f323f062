package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Maps every item of each emitted list. */
fun <T, R> Flow<List<T>>.mapItems(transform: (T) -> R): Flow<List<R>> = map { it.map(transform) }
