/*
 * A backoff that gives the same delay for every attempt, converted once to milliseconds; a delay
 * below one is rejected.
 */
package app.retry

import java.util.concurrent.TimeUnit

class FixedDelay(delay: Long, timeUnit: TimeUnit) : Backoff {
    private val delayMillis = timeUnit.toMillis(delay)

    init {
        require(delay >= 1) {
            "The delay must be >= 1"
        }
    }

    override fun delayFor(attempt: Int): Long {
        return delayMillis
    }
}
