/*
 * Opens a PDF Uri in an external viewer and grants it read access to the Uri.
 */
package app.di2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.res2.StringRes

object PdfOpener {
    private fun buildPdfIntent(uri: Uri): Intent {
        return Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/pdf")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    @JvmStatic
    fun openPdf(context: Context, pdfUri: Uri) {
        try {
            context.startActivity(buildPdfIntent(pdfUri))
        } catch (e: ActivityNotFoundException) {
            // If no installed app handles the view intent, a long toast appears instead of a
            // crash.
            Toast.makeText(
                context,
                StringRes.no_pdf_app,
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
