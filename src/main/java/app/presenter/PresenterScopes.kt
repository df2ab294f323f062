/*
 * Exposes coroutine scopes tied to a presenter's attachment and start, installing the backing
 * extension on first access. Because installExtension replays attach, reading attachedScope first
 * on an already attached presenter finds a scope; reading it while detached throws
 * IllegalStateException.
 */
package app.presenter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

internal val defaultContext: CoroutineContext = Dispatchers.Main.immediate

val Presenter<*, *>.attachedScope: CoroutineScope
  get() {
    val extension = getExtension(ScopeExtension.ScopeKey)
        ?: ScopeExtension().also(::installExtension)

    return checkNotNull((extension as ScopeExtension).scope) {
      "The presenter is not attached"
    }
  }

val Presenter<*, *>.startedScope: CoroutineScope
  get() {
    val scope = getExtension(StartGate) ?: StartGate().also(::installExtension)
    return checkNotNull((scope as StartGate).scope) {
      "The presenter is not started"
    }
  }

/**
 * Suspends and waits for the presenter to start.
 */
suspend fun Presenter<*, *>.awaitAttachment() {
  val startGate = getExtension(StartGate) ?: StartGate().also(::installExtension)
  (startGate as StartGate).awaitStarted()
}
