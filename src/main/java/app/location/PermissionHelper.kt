package app.location

import T3.b_2
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.res2.StringRes
import app.utils.openAppSettings

/**
 * PermissionHelper acts as an abstraction layer for runtime permission requests.
 */
class PermissionHelper(private val host: PermissionHost) {

  /**
   * Used after the explanation dialog; a denial here is only reported, with no settings dialog.
   */
  private val permissionLauncher = registerPermissionLauncher { success ->
    if (success) {
      host.onPermissionGranted()
    } else {
      host.onPermissionDenied()
    }
  }
  /**
   * Direct request. If it is denied and the system will no longer ask, offers to open app settings
   * instead.
   */
  private val settingsLauncher = registerPermissionLauncher { success ->
    when {
      success -> host.onPermissionGranted()
      !success && activity.isPermanentlyDenied() -> showRationaleDialog(activity)
      else -> host.onPermissionDenied()
    }
  }

  private val activity: ComponentActivity
    get() = host.activity

  fun checkAndRequestPermission() {
    when {
      activity.isFineLocationGranted() -> host.onPermissionGranted()
      // After an earlier denial, explain first; the dialog's button then asks again.
      activity.shouldShowRationale() -> showSettingsDialog(activity)
      else -> settingsLauncher.launch(ACCESS_FINE_LOCATION)
    }
  }

  private fun registerPermissionLauncher(function: (granted: Boolean) -> Unit): ActivityResultLauncher<String> {
    return host.fragment?.registerForActivityResult(ActivityResultContracts.RequestPermission(), function)
      ?: activity.registerForActivityResult(ActivityResultContracts.RequestPermission(), function)
  }

  /**
   * Nothing is reported when the user goes to settings; a grant there is seen by the next
   * permission check, e.g. resumeLocation() on resume.
   */
  private fun showRationaleDialog(context: Context) {
    b_2(context)
      .L(StringRes.locationPermissionTitle)
      .B(StringRes.locationPermissionMessage)
      .I(StringRes.openSettings) { _, _ ->
        context.openAppSettings()
      }
      .i(StringRes.cancel) { _, _ ->
        host.onPermissionDenied()
      }
      .t()
  }

  private fun showSettingsDialog(context: Context) {
    b_2(context)
      .L(StringRes.locationPermissionTitle)
      .B(StringRes.locationPermissionMessage)
      .I(StringRes.grantPermission) { _, _ ->
        permissionLauncher.launch(ACCESS_FINE_LOCATION)
      }
      .i(StringRes.cancel) { _, _ ->
        host.onPermissionDenied()
      }
      .t()
  }

  interface PermissionHost {

    val fragment: Fragment?

    val activity: ComponentActivity

    fun onPermissionGranted()

    fun onPermissionDenied()
  }
}
