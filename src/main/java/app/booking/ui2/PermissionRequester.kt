/*
 * Wraps one registered multiple-permission request. request() launches it for the fixed array, and
 * the result callback reports whether every permission was granted and updates canRequestAgain.
 * reset() opens the app settings and allows requesting again. Registration happens in the
 * constructor, so the instance must be built before its caller starts.
 */
package app.booking.ui2

import android.content.Context
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts
import settings.AppSettings

class PermissionRequester(
    activityResultCaller: ActivityResultCaller,
    private val contextProvider: () -> Context,
    private val permissions: Array<String>,
    private val shouldShowRationale: (String) -> Boolean,
    private val onResult: ((Boolean) -> Unit)?
) {
    var canRequestAgain = true
        private set

    private val launcher = activityResultCaller.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { onPermissionResult(it) }

    private fun onPermissionResult(isGranted: Map<String, @JvmSuppressWildcards Boolean>) {
        // An empty result map also counts as all granted.
        val allGranted = !isGranted.containsValue(false)
        if (!allGranted) {
            // Any denied key without a rationale sets this false. Only reset() sets it true again.
            canRequestAgain = isGranted.filterValues { !it }.keys.all(shouldShowRationale)
        }
        onResult?.invoke(allGranted)
    }

    fun request() = launcher.launch(permissions)

    fun reset() {
        AppSettings.open(contextProvider())
        canRequestAgain = true
    }
}
