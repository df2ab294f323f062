/*
 * Binds a LocationHelper to a Lifecycle: start builds the helper and subscribes, then lifecycle
 * events set up the clients, resume or pause updates, and on destroy release the clients and
 * unsubscribe.
 */
package app.location

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import logging.Logger

class LocationLifecycleObserver : LifecycleEventObserver {

  private lateinit var lifecycle: Lifecycle
  lateinit var locationHelper: LocationHelper

  fun start(callback: LocationHelper.LocationHost, lifecycle: Lifecycle) {
    // Assigned before addObserver, which can deliver catch-up events such as ON_CREATE to
    // onStateChanged at once.
    locationHelper = LocationHelper(callback)
    lifecycle.addObserver(this)
    this.lifecycle = lifecycle
  }

  override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    Logger.d("onStateChanged() called with: source = $source, event = $event")
    when (event) {
      Lifecycle.Event.ON_CREATE -> locationHelper.initLocationClients()
      Lifecycle.Event.ON_RESUME -> locationHelper.resumeLocation()
      Lifecycle.Event.ON_PAUSE -> locationHelper.stopUpdates()
      Lifecycle.Event.ON_DESTROY -> {
        locationHelper.releaseClients()
        lifecycle.removeObserver(this)
      }
      else -> {}
    }
  }
}
