/*
 * Builds a non-cancelable Material dialog whose only content is an inflated progress item layout,
 * showing the text given to setMessage or hiding that view when none was set.
 */
package common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.ui.binding.ProgressItemBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class MessageDialogBuilder(context: Context) : AlertDialog.Builder(context) {

    private var message: CharSequence? = null

    override fun create(): AlertDialog {
        val binding = ProgressItemBinding.inflate(LayoutInflater.from(context))
        binding.message.text = message
        binding.message.visibility = if (message != null) View.VISIBLE else View.GONE

        // A fresh builder is made here, so title, buttons or other settings applied through the
        // inherited AlertDialog.Builder setters never reach the returned dialog.
        return MaterialAlertDialogBuilder(context)
            .setView(binding.root)
            .setCancelable(false)
            .create()
    }

    override fun setMessage(message: CharSequence?): MessageDialogBuilder {
        this.message = message
        return this
    }
}
