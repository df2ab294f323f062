/*
 * Retries a Single by passing it through retryWithBackoff as a Flowable. By default every error is
 * retried without limit and without delay on the computation scheduler, and retryWhen completes at
 * once.
 */
package app.retry

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

fun <T : Any> Single<T>.retry(
    maxRetries: Int = Int.MAX_VALUE,
    backoffStrategy: Backoff? = null,
    scheduler: Scheduler = Schedulers.computation(),
    retryIf: (Throwable) -> Boolean = { true },
    retryWhen: Completable = Completable.complete(),
): Single<T> {
    return this
        .toFlowable()
        .retryWithBackoff(maxRetries, backoffStrategy, scheduler, retryIf, retryWhen)
        .singleOrError()
}
