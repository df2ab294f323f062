/*
 * Creates an h_2 from a producer block run through e_2.b in GlobalScope, sending undeliverable
 * errors to handleUndeliverableException.
 */
package app.flowable

import i6.h_2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import r8.e_2

private val undeliverableHandler: (Throwable, CoroutineContext) -> Unit =
    { e, coroutineContext ->
        handleUndeliverableException(e, coroutineContext)
    }

fun <T : Any> createFlowable(
    context: CoroutineContext,
    block: suspend ProducerScope<T>.() -> Unit
): h_2<T> {
    // Any Job in the context throws IllegalArgumentException before anything is started.
    context[Job]?.let {
        throw IllegalArgumentException(
            "Flowable context cannot contain job in it." +
                    "Its lifecycle should be managed via Disposable handle. Had $context"
        )
    }

    val publisher = e_2.b(GlobalScope, context, undeliverableHandler, block)
    return h_2.w(publisher)
}
