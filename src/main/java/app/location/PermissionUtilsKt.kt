package app.location

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.Context
import androidx.core.app.ActivityCompat
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Check whether the activity needs to display rationale of fine location permission.
 */
fun Activity.shouldShowRationale() = shouldShowRationaleCompat()

/**
 * Check whether the app has denied fine location permission.
 */
fun Activity.isPermanentlyDenied() = isPermanentlyDeniedCompat()

private fun Activity.shouldShowRationaleCompat(): Boolean {
  // True after a denial for which the system still allows asking again.
  return ActivityCompat.shouldShowRequestPermissionRationale(this, ACCESS_FINE_LOCATION)
}

/**
 * Check whether the app has granted fine location permission.
 */
fun Context.isFineLocationGranted(): Boolean {
  return ContextCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
}

/**
 * Also true before the permission was ever requested, so it is only meaningful right after a
 * denial.
 */
private fun Activity.isPermanentlyDeniedCompat(): Boolean {
  return !isFineLocationGranted() && !shouldShowRationaleCompat()
}
