/*
 * Shows an alert dialog around a checkbox layout and reports the choice to the caller through the
 * fragment result API. The prebook flag enters through createWithPrebook's arguments, is read in
 * onCreateDialog and returned unchanged in the Result posted when Close is pressed. The positive
 * button drives the permission helper on Android 13 and later, or opens this app's notification
 * settings on older versions. The binding lives from onCreateDialog to onDestroyView, so
 * getBinding only works between them.
 */
package se.belberex.bookingmap.dialogs

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Dialog
import android.content.Intent
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS
import android.provider.Settings.EXTRA_APP_PACKAGE
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ui.binding.CheckItemBinding
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import app.res2.StringRes

class NotificationFragment : DialogFragment() {

    /**
     * Built while the fragment is constructed, and null below API 33, where POST_NOTIFICATIONS is
     * not a runtime permission.
     */
    private val permissionLauncher = when {
        SDK_INT >= TIRAMISU -> app.booking.ui2.requestPermissions(this, arrayOf(POST_NOTIFICATIONS)) {}
        else -> null
    }

    private var binding: CheckItemBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        binding = CheckItemBinding.inflate(layoutInflater)

        val isPrebook = requireArguments().getBoolean("se.belberex.PREBOOK")

        return MaterialAlertDialogBuilder(requireContext())
            .setView(getBinding().root)
            .setNegativeButton(getString(StringRes.close)) { _, _ -> sendResult(isPrebook) }
            .setPositiveButton(StringRes.turn_on_notifications) { _, _ ->
                if (SDK_INT >= TIRAMISU) launchPermissionObserver() else openAppNotificationSettings()
            }
            .create()
    }

    private fun sendResult(isPrebook: Boolean) {

        setFragmentResult(
            "enable_notifications_request",
            bundleOf(
                "enable_notifications_key" to Result(
                    showNotifications = !getBinding().selectBox.isChecked,
                    isPrebook = isPrebook
                )
            )
        )
    }

    private fun getBinding() = binding!!

    private fun openAppNotificationSettings() {
        val intent = Intent().setAction(ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(EXTRA_APP_PACKAGE, requireContext().packageName)
        startActivity(intent)
    }

    private fun launchPermissionObserver() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Runs again each time the fragment re-enters STARTED, until lifecycleScope is
                // cancelled.
                permissionLauncher?.run { if (canRequestAgain) request() else reset() }
            }
        }
    }

    @Parcelize
    data class Result(val showNotifications: Boolean, val isPrebook: Boolean) : Parcelable

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        fun createWithPrebook(isPrebook: Boolean) = NotificationFragment().apply {
            arguments = bundleOf("se.belberex.PREBOOK" to isPrebook)
        }
    }
}
