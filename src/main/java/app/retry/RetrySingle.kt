package app.retry

import G6.a_2
import i6.b_2
import i6.r_2
import i6.s_2

fun s_2<*>.retry(
    maxRetries: Int = Int.MAX_VALUE,
    backoffStrategy: Backoff? = null,
    scheduler: r_2 = a_2.a(),
    retryIf: (Throwable) -> Boolean = { true },
    retryWhen: b_2 = if (backoffStrategy == null) {
        // With the defaults, any error is retried without limit.
        b_2.d()
    } else {
        b_2.j()
    }
): s_2<*> {
    return this
        .u()
        .retryWithBackoff(maxRetries, backoffStrategy, scheduler, retryIf, retryWhen)
        .s()
}
