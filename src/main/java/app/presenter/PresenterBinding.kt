/*
 * Attaches a controller to a lifecycle through an observer that drives setCallback, restore,
 * start, stop and pause, saving state under savedStateKey.
 */
package app.presenter

import androidx.lifecycle.Lifecycle
import androidx.savedstate.SavedStateRegistry

fun PlaybackController.bind(
  view: PlaybackCallback,
  lifecycle: Lifecycle,
  savedStateRegistry: SavedStateRegistry,
  savedStateKey: String,
) {
  lifecycle.addObserver(
      PresenterLifecycleObserver(
          presenter = this,
          view = view,
          savedStateRegistry = savedStateRegistry,
          savedStateKey = savedStateKey
      )
  )
}
