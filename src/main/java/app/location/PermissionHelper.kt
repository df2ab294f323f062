/*
 * Runs the fine-location runtime permission flow for a host. An existing grant is reported at
 * once, a due rationale first shows an explaining dialog, and otherwise the system request is
 * launched directly. Two launchers use the same contract but treat a refusal differently. Both are
 * registered during construction on the host's fragment, or on its activity when there is none.
 */
package app.location

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.res2.StringRes
import settings.AppSettings

/**
 * PermissionHelper acts as an abstraction layer for runtime permission requests.
 */
class PermissionHelper(private val host: PermissionHost) {

  /**
   * Reached only from the explaining dialog; it reports the result as it is.
   */
  private val permissionLauncher = registerPermissionLauncher { success ->
    if (success) {
      host.onPermissionGranted()
    } else {
      host.onPermissionDenied()
    }
  }
  /**
   * Used for the direct request. After a refusal, if the permission is not granted and no
   * rationale is due, a dialog offering the app settings replaces the denial callback.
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
      activity.shouldShowRationale() -> showSettingsDialog(activity)
      else -> settingsLauncher.launch(ACCESS_FINE_LOCATION)
    }
  }

  private fun registerPermissionLauncher(function: (granted: Boolean) -> Unit): ActivityResultLauncher<String> {
    return host.fragment?.registerForActivityResult(ActivityResultContracts.RequestPermission(), function)
      ?: activity.registerForActivityResult(ActivityResultContracts.RequestPermission(), function)
  }

  /**
   * Opening settings calls neither host callback, so the host learns nothing until it checks
   * again.
   */
  private fun showRationaleDialog(context: Context) {
    MaterialAlertDialogBuilder(context)
      .setTitle(StringRes.locationPermissionTitle)
      .setMessage(StringRes.locationPermissionMessage)
      .setPositiveButton(StringRes.openSettings) { _, _ ->
        AppSettings.open(context)
      }
      .setNegativeButton(StringRes.cancel) { _, _ ->
        host.onPermissionDenied()
      }
      .show()
  }

  /**
   * The grant button uses permissionLauncher, whose refusal is reported as a denial.
   */
  private fun showSettingsDialog(context: Context) {
    MaterialAlertDialogBuilder(context)
      .setTitle(StringRes.locationPermissionTitle)
      .setMessage(StringRes.locationPermissionMessage)
      .setPositiveButton(StringRes.grantPermission) { _, _ ->
        permissionLauncher.launch(ACCESS_FINE_LOCATION)
      }
      .setNegativeButton(StringRes.cancel) { _, _ ->
        host.onPermissionDenied()
      }
      .show()
  }

  interface PermissionHost {

    val fragment: Fragment?

    val activity: ComponentActivity

    fun onPermissionGranted()

    fun onPermissionDenied()
  }
}
