/*
 * Keeps two DisposableHolder containers per presenter and swaps their CompositeDisposable on
 * lifecycle calls: attach and start bind a fresh container, while detach and stop dispose the
 * current one and unbind it, so later adds are disposed at once.
 */
package app.presenter

import io.reactivex.rxjava3.disposables.CompositeDisposable

internal class DisposableExtension : Presenter.Extension {
  companion object Key : Presenter.Extension.ExtensionKey

  override fun getKey(): Presenter.Extension.ExtensionKey = Key

  val attachDisposables = DisposableHolder()
  val startDisposables = DisposableHolder()

  override fun attach(presenter: Presenter<*, *>) {
    presenter.onDetachDisposer
      .replace(CompositeDisposable())
  }

  override fun detach(presenter: Presenter<*, *>) {
    presenter.onDetachDisposer.replace(null)
  }

  override fun start(presenter: Presenter<*, *>) {
    presenter.onStopDisposer.replace(CompositeDisposable())
  }

  override fun stop(presenter: Presenter<*, *>) {
    presenter.onStopDisposer.replace(null)
  }
}
