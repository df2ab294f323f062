/*
 * Drives fused location updates for a host screen. With fine-location permission held, resuming
 * checks the device location settings; once they are satisfied, updates restart at the current
 * interval on the main looper and the host is notified. requestEnable runs PermissionHelper, whose
 * grant re-runs that check, and a one-shot flag lets a failing check open the enable-location
 * dialog. The clients exist only between initLocationClients and releaseClients.
 */
package app.location

import android.annotation.SuppressLint
import android.app.Activity
import android.content.IntentSender
import android.location.Location
import android.os.Looper
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.taxi.CrashReporter
import logging.Logger
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient

class LocationHelper(private val host: LocationHost) : PermissionHelper.PermissionHost {

  /**
   * Shared and changed in place by the interval setters; the settings check reads the same object,
   * so both always see the current interval.
   */
  private val locationRequest = LocationRequest.create()
    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
    .setInterval(5000L)
    .setFastestInterval(1000L)

  /**
   * Built during construction, like resolutionLauncher, so both register their launchers then,
   * which must happen before the host reaches STARTED.
   */
  private val permissionHelper = PermissionHelper(this)
  private var locationClient: FusedLocationProviderClient? = null
  private var settingsClient: SettingsClient? = null
  private var locationCallback: LocationCallback? = null
  /**
   * Set by requestEnable and cleared when the dialog launches. It stays true after a passing check
   * or a denial, so a later failing check, e.g. from resumeLocation, still opens the dialog.
   */
  private var resolutionPending = false
  /**
   * A declined dialog leaves updates off without telling the host.
   */
  private val resolutionLauncher = registerResolutionLauncher { result ->
    if (result.resultCode == Activity.RESULT_OK) {
      onLocationEnabled()
    }
  }

  override val activity: FragmentActivity
    get() = host.requireActivity()

  val callback: LocationHost
    get() = host

  override val fragment: Fragment?
    get() = host.fragment

  /**
   * Resume location updates
   */
  fun resumeLocation() {
    // Without permission this does nothing; asking for it is left to requestEnable.
    if (activity.isFineLocationGranted()) {
      checkLocationSettings()
    }
  }

  /**
   * Set interval for location updates to 1 second
   */
  fun setFastInterval() {
    // Re-registers with the new interval at once; the settings are not checked again.
    locationRequest.setInterval(1000L)
    requestLocationUpdates()
  }

  /**
   * Set interval for location updates to 5 seconds
   */
  fun setSlowInterval() {
    locationRequest.setInterval(5000L)
    requestLocationUpdates()
  }

  /**
   * Request last location callback
   */
  fun requestLastLocation(listener: (location: Location?) -> Unit) {
    if (activity.isFineLocationGranted()) {
      // With a null client (before initLocationClients or after releaseClients) the listener is
      // never called; the location it receives may itself be null.
      locationClient?.lastLocation?.addOnSuccessListener(activity) { location ->
        listener.invoke(location)
      }
    } else {
      listener.invoke(null)
    }
  }

  /**
   * Request to enable location
   */
  fun requestEnable() {
    // Set first so it is already true when a settings-check failure arrives.
    resolutionPending = true
    permissionHelper.checkAndRequestPermission()
  }

  /**
   * Initialize location clients
   */
  fun initLocationClients() {
    locationCallback = object : LocationCallback() {
      override fun onLocationResult(locationResult: LocationResult) {
        if (locationResult.lastLocation != null) {
          callback.onLocationChanged(locationResult.lastLocation!!)
        }
      }
    }
    locationClient = LocationServices.getFusedLocationProviderClient(activity)
    settingsClient = LocationServices.getSettingsClient(activity)
  }

  /**
   * Release assigned location clients
   */
  fun releaseClients() {
    if (locationCallback != null && locationClient != null) {
      locationClient?.removeLocationUpdates(locationCallback!!)
    }
    locationClient = null
    locationCallback = null
  }

  /**
   * Stop location updates
   */
  fun stopUpdates() {
    // Keeps both clients, unlike releaseClients, so resumeLocation can restart updates after a
    // pause.
    if (locationCallback != null && locationClient != null) {
      locationClient?.removeLocationUpdates(locationCallback!!)
    }
  }

  @SuppressLint("MissingPermission")
  private fun requestLocationUpdates() {
    if (activity.isFineLocationGranted()) {
      if (locationClient != null && locationCallback != null) {
        // Removing before re-adding lets a changed interval take effect on the same callback.
        locationClient?.removeLocationUpdates(locationCallback!!)
        locationClient?.requestLocationUpdates(locationRequest, locationCallback!!, Looper.getMainLooper())
      }
      // Also sends the last known location so the host has a position before the first periodic
      // update.
      requestLastLocation { location ->
        location?.let { l ->
          callback.onLocationChanged(l)
        }
      }
    }
  }

  private fun checkLocationSettings() {
    val request = LocationSettingsRequest.Builder()
      .addLocationRequest(locationRequest)
      .build()
    settingsClient?.checkLocationSettings(request)
      ?.addOnSuccessListener(activity) { onLocationEnabled() }
      ?.addOnFailureListener { handleSettingsException(it) }
  }

  // Shows the system dialog to turn on location, once per requestEnable() call.
  private fun handleSettingsException(e: Exception) {
    if (e is ResolvableApiException) {
      try {
        if (resolutionPending) {
          // Cleared before launching, so repeated failing checks do not reopen the dialog.
          resolutionPending = false
          val request = IntentSenderRequest.Builder(e.resolution)
            .build()
          resolutionLauncher.launch(request)
        }
      } catch (sendEx: IntentSender.SendIntentException) {
        // The flag is already cleared here, so a retry needs another requestEnable call.
        CrashReporter.recordException(sendEx)
        Logger.e(sendEx, "Failed to open enable location dialog")
      }
    }
  }

  private fun onLocationEnabled() {
    requestLocationUpdates()
    callback.onLocationRequired()
  }

  override fun onPermissionGranted() {
    checkLocationSettings()
  }

  /**
   * Denial reports nothing to the host and leaves resolutionPending set.
   */
  override fun onPermissionDenied() {
  }

  private fun registerResolutionLauncher(function: (ActivityResult) -> Unit): ActivityResultLauncher<IntentSenderRequest> {
    // Prefers the fragment, so results return there, and falls back to the activity.
    return fragment?.registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), function)
      ?: activity.registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), function)
  }

  interface LocationHost {

    fun requireActivity(): FragmentActivity

    val fragment: Fragment?

    fun onLocationChanged(location: Location)

    fun onLocationRequired()
  }
}
