/*
 * Finds and installs presenter extensions by key, creating a copy-on-write list on first install.
 * A late extension is caught up to the presenter's current state, receiving install, then attach
 * if attached, then start if started, and a duplicate key throws IllegalArgumentException.
 */
package app.presenter

import java.util.concurrent.CopyOnWriteArrayList

fun Presenter<*, *>.getExtension(key: Presenter.Extension.ExtensionKey): Presenter.Extension? {
  return extensions?.firstOrNull { it.getKey() == key }
}

fun Presenter<*, *>.installExtension(extension: Presenter.Extension) {
  require(extensions?.none { it.getKey() == extension.getKey() } != false) {
    "Extension with key ${extension.getKey()} is already registered"
  }
  var extensionsList = extensions
  if (extensionsList == null) {
    extensionsList = CopyOnWriteArrayList<Presenter.Extension>()
    extensions = extensionsList
  }
  extensionsList.add(extension)
  extension.install(this)

  if (isAttached) {
    extension.attach(this)
  }

  if (isStarted) {
    extension.start(this)
  }
}
