package app.retry

import i6.b_2
import i6.h_2
import i6.r_2
import i6.s_2
import java.util.concurrent.TimeUnit

fun h_2<*>.retryWithBackoff(
    maxRetries: Int,
    backoff: Backoff?,
    scheduler: r_2,
    retryIf: (Throwable) -> Boolean,
    retryWhen: b_2
): h_2<*> {
    // One more than maxRetries counts the first failure; Int.MAX_VALUE stays as is because adding
    // one would overflow.
    val maxRepeats = if (maxRetries < Int.MAX_VALUE) {
        maxRetries + 1
    } else {
        maxRetries
    }
    val retry = retryWhen.k(scheduler)

    // The original error goes on once its count reaches maxRepeats or retryIf rejects it, so at
    // most maxRetries retries run.
    return G { upstream ->
        upstream
            .U(h_2.E(1, maxRepeats)) { error, retry -> RetryError(error, retry) }
            .Q { error ->
                if (error.retryCount < maxRepeats && retryIf(error.error)) {
                    s_2.n(error.retryCount)
                } else {
                    s_2.k(error.error)
                }
            }
            .Q { retryCount ->
                (
                    if (backoff == null)
                        retry
                    else
                        b_2.b(
                            b_2.p(
                                backoff.delayFor(retryCount),
                                TimeUnit.MILLISECONDS,
                                scheduler
                            ),
                            retry
                        )
                    )
                    .c(s_2.n(Unit))
            }
    }
}
