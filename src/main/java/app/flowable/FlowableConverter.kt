/*
 * Bridges a coroutine Flow to h_2 and m_2: toFlowable wraps g_2.a, while toObservable feeds each
 * subscriber's emitter from a coroutine that collects the flow.
 */
package app.flowable

import i6.h_2
import i6.m_2
import i6.n_2
import java.util.concurrent.CancellationException
import k8.b0_2
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import r8.g_2

fun <T : Any> toFlowable(
    flow: Flow<T>,
    context: CoroutineContext
): h_2<T> {
    return h_2.w(g_2.a(flow, context))
}

fun <T : Any> toObservable(
    flow: Flow<T>,
    context: CoroutineContext = EmptyCoroutineContext
): m_2<T> {
    return m_2.g { emitter: n_2<T> ->
        collectIntoEmitter(context, flow, emitter)
    }
}

private fun <T : Any> collectIntoEmitter(
    context: CoroutineContext,
    flow: Flow<T>,
    emitter: n_2<T>
) {
    // ATOMIC start means the body runs even if cancelled before starting, so the catch below still
    // signals the emitter; the job is then handed to emitter.d.
    val job = GlobalScope.launch(b0_2.d() + context, CoroutineStart.ATOMIC) {
        try {
            flow.collect { value ->
                emitter.f(value)
            }
            emitter.b()
        } catch (e: Throwable) {
            // Cancellation counts as normal completion via emitter.b(); other errors go to
            // emitter.e, and if it returns false they go to handleUndeliverableException.
            if (e !is CancellationException) {
                if (!emitter.e(e)) {
                    handleUndeliverableException(e, coroutineContext)
                }
            } else {
                emitter.b()
            }
        }
    }
    emitter.d(JobCancellable(job))
}
