package app.util

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Counts down from [ticks] to 0, one value each [periodMillis]. */
fun tickerFlow(periodMillis: Long, ticks: Int): Flow<Int> = flow {
    for (remaining in ticks downTo 0) {
        emit(remaining)
        if (remaining > 0) delay(periodMillis)
    }
}
