package app.presenter

import io.reactivex.rxjava3.disposables.Disposable

/**
 * Adds this disposable to a container bound to the lifecycle of [disposer].
 */
fun Disposable.addTo(disposer: DisposableHolder): Disposable {
  // Before the presenter is attached or started, the holder is empty, so a() runs on this
  // immediately.
  disposer.add(this)
  // Returns the receiver so the call can be chained.
  return this
}

/** [addTo] under the name most presenters call it by. */
fun Disposable.disposeWith(disposer: DisposableHolder): Disposable = addTo(disposer)

/**
 * Gets the container bound to the lifecycle of the presenter's attachment. A new container will be created when the
 * presenter is attached, and destroyed when the presenter is detached.
 */
val Presenter<*, *>.onDetachDisposer: DisposableHolder
  get() {
    // Both properties share one DisposableExtension, installed lazily on first access from either.
    val extension = getExtension(DisposableExtension.Key)
        ?: DisposableExtension().also(::installExtension)
    return (extension as DisposableExtension).attachDisposables
  }

/**
 * Gets the container bound to the lifecycle of the presenter's start/stop. A new container will be created when the
 * presenter is started, and destroyed when the presenter is stopped.
 */
val Presenter<*, *>.onStopDisposer: DisposableHolder
  get() {
    val extension = getExtension(DisposableExtension.Key)
        ?: DisposableExtension().also(::installExtension)
    return (extension as DisposableExtension).startDisposables
  }
