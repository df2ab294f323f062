/*
 * Drives an abstract presenter through a checked lifecycle and passes each transition to installed
 * extensions before the subclass hook runs. The required order is setCallback to attach,
 * restoreState exactly once, any number of start/stop pairs, then pause to detach while stopped;
 * saveState has no checks. Calls out of order throw IllegalStateException.
 */
package app.presenter

import android.os.Bundle
import android.os.Parcelable

abstract class Presenter<M : PresenterModel, V : PlaybackCallback>(
  protected val model: M
) : PlaybackController {

  /**
   * Null until the first extension is installed; every loop uses ?. so a presenter without
   * extensions skips them.
   */
  var extensions: MutableList<Extension>? = null
  private var attachedView: V? = null
  private var started = false
  private var restored = false

  val isStarted get() = started
  val isAttached get() = attachedView != null

  val view: V
    get() = checkNotNull(attachedView) { "View is not attached" }

  companion object {
    @JvmStatic
    private var initializers: List<(Presenter<*, *>) -> Unit> = listOf()
  }

  /**
   * Runs during base construction, before the subclass's own properties are initialized.
   */
  init {
    initializers.forEach { initializer ->
      initializer(this)
    }
  }

  override fun restoreState(savedState: Parcelable?) {
    check (isAttached) { "Cannot restore state without being attached" }
    check(!started) { "Cannot restore state in a started presenter" }
    check(!restored) { "State has already been restored" }
    restored = true
    // A null state on first creation passes and reaches extensions as null; any non-Bundle
    // Parcelable throws IllegalArgumentException.
    require(savedState is Bundle?)
    extensions?.forEach { it.restoreState(this, savedState) }
  }

  override fun start() {
    check(isAttached) { "Cannot start without being attached" }
    check(!started) { "The presenter is already started" }
    check(restored) { "restoreState was not called prior to starting the presenter" }
    started = true
    // Extensions start before onStart so the hook can use their scopes; stop also goes to
    // extensions first, so onStop runs after their per-start containers are gone.
    extensions?.forEach { it.start(this) }
    onStart()
  }

  override fun stop() {
    check(started) { "The presenter is already stopped" }
    started = false
    extensions?.forEach { it.stop(this) }
    onStop()
  }

  override fun saveState(): Parcelable {
    val bundle = Bundle()
    extensions?.forEach { it.saveState(this, bundle) }
    return bundle
  }

  override fun setCallback(view: PlaybackCallback) {
    check(!isAttached) { "The presenter is already attached" }
    @Suppress("UNCHECKED_CAST")
    attachedView = view as V
    // Each attach clears the flag, so a reattached presenter must restore again before start
    // passes its check.
    restored = false
    extensions?.forEach { it.attach(this) }
    onAttach()
  }

  override fun pause() {
    // Detaching is only allowed once stopped, so per-start extension state is always torn down
    // before per-attach state.
    check(!started) { "Cannot detach a started presenter" }
    check(isAttached) { "The presenter is already detached" }
    attachedView = null
    extensions?.forEach { it.detach(this) }
    onDetach()
  }

  protected open fun onStop() {
    // default no op.
  }

  protected open fun onStart() {
    // default no op.
  }

  protected open fun onDetach() {
    // default no op.
  }

  protected open fun onAttach() {
    // default no op.
  }

  interface Extension {
    fun getKey(): ExtensionKey

    fun install(presenter: Presenter<*, *>) {
      // default no op.
    }

    fun attach(presenter: Presenter<*, *>) {
      // default no op.
    }

    fun start(presenter: Presenter<*, *>) {
      // default no op.
    }

    fun stop(presenter: Presenter<*, *>) {
      // default no op.
    }

    fun detach(presenter: Presenter<*, *>) {
      // default no op.
    }

    fun saveState(presenter: Presenter<*, *>, outState: Bundle) {
      // default no op
    }

    fun restoreState(presenter: Presenter<*, *>, savedInstanceState: Bundle?) {
      // default no op
    }

    interface ExtensionKey
  }
}
