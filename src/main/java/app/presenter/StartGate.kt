/*
 * Presenter extension that lets coroutines suspend until the presenter has started. start creates
 * a fresh scope and resumes every queued waiter, and stop cancels and clears that scope. A
 * non-null scope serves as the started flag, so awaitStarted returns at once while a scope exists
 * and otherwise parks its continuation in a list that is created when first needed.
 */
package app.presenter

import app.di2.LogHolder
import logging.Logger
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.suspendCancellableCoroutine

internal class StartGate(
    context: CoroutineContext = defaultContext,
) : PresenterExtension(context) {

    companion object : Presenter.Extension.ExtensionKey

    override fun getKey(): Presenter.Extension.ExtensionKey = Companion

    private var waiters: CopyOnWriteArrayList<CancellableContinuation<Unit>>? =
        null

    override fun start(presenter: Presenter<*, *>) {
        scope = CoroutineScope(context + SupervisorJob())

        val pending = waiters ?: return
        // The list is detached before anything is resumed, so a waiter that arrives afterwards
        // starts a new list instead of joining one that is being drained.
        waiters = null
        pending.forEach { cont ->
            cont.resume(Unit)
        }
    }

    override fun stop(presenter: Presenter<*, *>) {
        checkNotNull(scope).cancel()
        scope = null
    }

    suspend fun awaitStarted() {
        if (!LogHolder.isLoggingEnabled()) {
            Logger.warn("Calling awaitStarted on a background thread could lead to race conditions")
        }
        if (scope != null) return
        suspendCancellableCoroutine<Unit> { cont ->
            val list = waiters ?: run {
                val list = CopyOnWriteArrayList<CancellableContinuation<Unit>>()
                waiters = list
                list
            }
            list.add(cont)
            // A cancelled waiter takes itself out of the list, so start never tries to resume it.
            cont.invokeOnCancellation {
                waiters?.remove(cont)
            }
        }
        // Check again after resuming, the scope may already be gone.
        return awaitStarted()
    }
}
