/*
 * Maps lifecycle events onto presenter calls: create attaches the view, registers a saved-state
 * provider and restores, start and stop pass straight through, and destroy detaches and
 * unregisters the provider. State is kept as a one-entry Bundle whose single Parcelable sits under
 * savedStateKey, the same key used for the registry.
 */
package app.presenter

import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry

internal class PresenterLifecycleObserver(
  private val presenter: PlaybackController,
  private val view: PlaybackCallback,
  private val savedStateRegistry: SavedStateRegistry,
  private val savedStateKey: String,
) : DefaultLifecycleObserver {

  private fun saveStateBundle(): Bundle {
    return Bundle(1).also { bundle ->
      bundle.putParcelable(savedStateKey, presenter.saveState())
    }
  }

  override fun onCreate(owner: LifecycleOwner) {
    presenter.setCallback(view)
    savedStateRegistry.registerSavedStateProvider(savedStateKey, ::saveStateBundle)
    // On first creation nothing was saved, so null reaches restoreState, which accepts it;
    // restoring here, after setCallback, satisfies the attached check and precedes onStart.
    presenter.restoreState(
        savedStateRegistry.consumeRestoredStateForKey(savedStateKey)?.getParcelable(savedStateKey)
    )
  }

  override fun onStart(owner: LifecycleOwner) {
    presenter.start()
  }

  override fun onStop(owner: LifecycleOwner) {
    presenter.stop()
  }

  override fun onDestroy(owner: LifecycleOwner) {
    presenter.pause()
    savedStateRegistry.unregisterSavedStateProvider(savedStateKey)
  }
}
