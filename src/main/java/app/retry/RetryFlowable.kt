/*
 * Adds counted, filtered and delayed retries to a Flowable. Each upstream error is numbered from
 * 1. It is rethrown once the limit is reached or when retryIf rejects it; otherwise the Flowable
 * resubscribes after an optional backoff timer followed by the retryWhen Completable.
 */
package app.retry

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Scheduler
import java.util.concurrent.TimeUnit

fun <T : Any> Flowable<T>.retryWithBackoff(
    maxRetries: Int,
    backoff: Backoff?,
    scheduler: Scheduler,
    retryIf: (Throwable) -> Boolean,
    retryWhen: Completable
): Flowable<T> {
    // This is one more than maxRetries because the first failure is numbered 1: with maxRetries 2,
    // errors 1 and 2 are retried and error 3 is rethrown. Int.MAX_VALUE is left unchanged so the
    // addition cannot overflow.
    val maxRepeats = if (maxRetries < Int.MAX_VALUE) {
        maxRetries + 1
    } else {
        maxRetries
    }
    val retry = retryWhen.subscribeOn(scheduler)

    return retryWhen { upstream ->
        upstream
            .zipWith(Flowable.range(1, maxRepeats)) { error, retry -> RetryError(error, retry) }
            .flatMap { error ->
                if (error.retryCount < maxRepeats && retryIf(error.error)) {
                    Flowable.just(error.retryCount)
                } else {
                    Flowable.error<Int>(error.error)
                }
            }
            .flatMap { retryCount ->
                (
                    if (backoff == null)
                        retry
                    else
                        Completable.concatArray(
                            Completable.timer(
                                backoff.delayFor(retryCount),
                                TimeUnit.MILLISECONDS,
                                scheduler
                            ),
                            retry
                        )
                    )
                    .andThen(Flowable.just(Unit))
            }
    }
}
