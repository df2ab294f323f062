/*
 * Supplies a main-thread dispatcher built on an asynchronous Handler, and a suspend function that
 * waits for the next Choreographer frame. awaitNextFrame posts straight to the cached
 * Choreographer when one exists. Otherwise it runs on the main thread, inline if already there or
 * dispatched through b0_2.c() if not, then fetches and caches the Choreographer and posts a frame
 * callback that resumes the continuation with the frame time.
 */
package frame

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Method
import k8.b0_2
import k8.o_2
import k8.suspendCancellableCoroutine

/**
 * Null when building the handler throws, for example if the reflective createAsync lookup fails.
 */
@JvmField
val main: MainDispatcher? =
    runCatching { HandlerDispatcher(createHandler(Looper.getMainLooper(), true)) }.getOrNull()

@Volatile
private var choreographer: Choreographer? = null

/** Suspends until the next frame and returns its frame time in nanoseconds. */
suspend fun awaitNextFrame(): Long = choreographer?.let { frameAwaiter ->
    suspendCancellableCoroutine { cont: o_2<Long> -> postFrameCallback(frameAwaiter, cont) }
} ?: awaitOnMainThread()

private suspend fun awaitOnMainThread(): Long = suspendCancellableCoroutine { cont ->
    if (Looper.myLooper() == Looper.getMainLooper()) {
        ensureChoreographerAndPost(cont)
    } else {
        b0_2.c().V0(cont.context, Runnable { ensureChoreographerAndPost(cont) })
    }
}

private fun ensureChoreographerAndPost(cont: o_2<Long>) {
    // Choreographer.getInstance returns the calling thread's instance, so this runs only on the
    // main thread; the cache lets later calls skip that hop.
    val current = choreographer ?: Choreographer.getInstance()!!.also { choreographer = it }
    postFrameCallback(current, cont)
}

private fun postFrameCallback(choreographer: Choreographer, cont: o_2<Long>) {
    choreographer.postFrameCallback { frameTimeNanos ->
        resumeWithFrame(cont, frameTimeNanos)
    }
}

private fun resumeWithFrame(cont: o_2<Long>, frameTimeNanos: Long) {
    cont.p(b0_2.c(), frameTimeNanos)
}

fun createHandlerDispatcher(handler: Handler, name: String?): MainDispatcher =
    HandlerDispatcher(handler, name)

fun createHandler(looper: Looper, async: Boolean): Handler {
    if (async) {
        // Async handlers are created through Handler.createAsync, looked up by reflection.
        val method: Method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
        return method.invoke(null, looper) as Handler
    }
    return Handler(looper)
}
