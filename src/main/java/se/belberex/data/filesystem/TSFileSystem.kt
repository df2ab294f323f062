/*
 * Wraps TSFileProvider's static helpers with a fixed context and an authority built from the app
 * package name plus ".fileprovider", so callers pass only files.
 */
package se.belberex.data.filesystem

import android.content.Context
import android.net.Uri
import config.AppInfo
import java.io.File

class TSFileSystem(private val appInfo: AppInfo, private val context: Context) {
    private val authority = appInfo.packageName() + ".fileprovider"

    fun ensureDirectories() {
        TSFileProvider.ensureDirectories(context)
    }

    fun getReceiptsDir(): File {
        return TSFileProvider.getReceiptsDir(context)
    }

    fun getUriForFile(file: File): Uri {
        return TSFileProvider.getUriForFile(authority, context, file)
    }
}
