/*
 * Gives the presenter a coroutine scope living from attach to detach, built from the job-free
 * context plus a new SupervisorJob so one failing child does not cancel siblings.
 */
package app.presenter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

internal class ScopeExtension(
  context: CoroutineContext = defaultContext
) : PresenterExtension(context) {
  companion object ScopeKey : Presenter.Extension.ExtensionKey

  override fun getKey(): Presenter.Extension.ExtensionKey = ScopeKey

  override fun attach(presenter: Presenter<*, *>) {
    scope = CoroutineScope(context + SupervisorJob())
  }

  override fun detach(presenter: Presenter<*, *>) {
    checkNotNull(scope).cancel()
    scope = null
  }
}
