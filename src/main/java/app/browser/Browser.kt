package app.browser

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Asks whether to leave the app for the browser at url; OK opens it, Cancel does nothing. */
fun Context.askToOpenBrowserOrCancel(url: String) {
    AlertDialog.Builder(this)
        .setMessage(url)
        .setPositiveButton(android.R.string.ok) { _, _ -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}
