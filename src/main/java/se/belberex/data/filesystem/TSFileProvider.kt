/*
 * Subclasses FileProvider and exposes static helpers for one receipts folder under the app cache:
 * one creates it, one returns its path, and one maps a file to a content Uri for a given
 * authority.
 */
package se.belberex.data.filesystem

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import logging.Logger

class TSFileProvider : FileProvider() {

    companion object {

        private const val DIR_RECEIPTS = "receipts"

        private fun ensureDirectory(directory: File) {
            // A failed creation is only logged, never thrown, so the folder may still be missing
            // afterwards.
            if (!directory.exists() && !directory.mkdirs()) {
                Logger.warn("Failed to create directory %s", directory)
            }
        }

        @JvmStatic
        fun ensureDirectories(context: Context) {
            ensureDirectory(File(context.cacheDir, DIR_RECEIPTS))
        }

        @JvmStatic
        fun getReceiptsDir(context: Context): File {
            return File(context.cacheDir, DIR_RECEIPTS)
        }

        @JvmStatic
        fun getUriForFile(authority: String, context: Context, file: File): Uri {
            return FileProvider.getUriForFile(context, authority, file)
        }

    }
}
