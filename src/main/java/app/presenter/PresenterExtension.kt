/*
 * Base for extensions that build coroutine scopes; the context passed in must not already contain
 * a Job.
 */
package app.presenter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

internal abstract class PresenterExtension(
  val context: CoroutineContext
) : Presenter.Extension {
  init {
    require(context[Job] == null) { "Contexts cannot contain a job" }
  }

  var scope: CoroutineScope? = null
}
