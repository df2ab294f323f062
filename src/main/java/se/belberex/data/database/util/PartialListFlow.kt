/*
 * Re-reads the query whenever a change signal reaches the conflated channel, emitting a prefix
 * early and then the full list; the listener is removed when collection ends.
 */
package se.belberex.data.database.util

import com.squareup.sqldelight.Query
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// Emits the first `count` mapped rows early (if more rows follow and no re-query is pending), then the full list.
fun <T : Any> com.squareup.sqldelight.Query<T>.asPartialListFlow(
    count: Int
): Flow<List<T>> =
    flow {
        // Conflated, so changes arriving during a read collapse into one re-read; the initial send
        // triggers the first read.
        val channel = Channel<Unit>(Channel.CONFLATED)
        channel.trySend(Unit)

        val listener = object : Query.Listener {
            override fun queryResultsChanged() {
                channel.trySend(Unit)
            }
        }

        addListener(listener)

        try {
            for (e in channel) {
                var index = 0
                val data = mutableListOf<T>()

                execute().use { cursor ->
                    while (cursor.next()) {
                        index++
                        data.add(mapper(cursor))

                        // Fires only when a row beyond count exists: count 20 with 50 rows emits
                        // 20 then 50; exactly 20 rows emit just the full list.
                        if (data.size == count + 1) {
                            if (index > count && channel.isEmpty) {
                                emit(data.subList(0, count).toList())
                            }
                        }
                    }
                }

                emit(data)
            }
        } finally {
            removeListener(listener)
        }
    }
