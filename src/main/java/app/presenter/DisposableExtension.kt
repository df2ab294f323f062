package app.presenter

internal class DisposableExtension : Presenter.Extension {
  companion object Key : Presenter.Extension.ExtensionKey

  override fun getKey(): Presenter.Extension.ExtensionKey = Key

  val attachDisposables = DisposableHolder()
  val startDisposables = DisposableHolder()

  override fun attach(presenter: Presenter) {
    // Resolves to this extension's own holder, since installExtension allows one extension per
    // key.
    presenter.attachedDisposables
      .replace(m6.a_2())
  }

  override fun detach(presenter: Presenter) {
    presenter.attachedDisposables.replace(null)
  }

  override fun start(presenter: Presenter) {
    // Each start binds a fresh value, and stop clears it, so nothing carries across a stop.
    presenter.startedDisposables.replace(m6.a_2())
  }

  override fun stop(presenter: Presenter) {
    presenter.startedDisposables.replace(null)
  }
}
