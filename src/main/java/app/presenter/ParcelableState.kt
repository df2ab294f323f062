/*
 * Presenter extension that saves one Parcelable, produced by the saveState lambda, into the
 * outgoing Bundle under its key. On restore it passes the value read back under that key to
 * restoreState, or null when there is no bundle.
 */
package app.presenter

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat

class ParcelableState<T : Parcelable>(
    key: String,
    private val clazz: Class<T>,
    private val saveState: () -> T?,
    private val restoreState: (T?) -> Unit,
) : Presenter.Extension {
    companion object

    data class Key(
        val key: String,
    ) : Presenter.Extension.ExtensionKey

    private val key: Key = Key(key)

    override fun getKey(): Presenter.Extension.ExtensionKey = key

    override fun saveState(
        presenter: Presenter<*, *>,
        outState: Bundle,
    ) {
        outState.putParcelable(key.key, saveState())
    }

    override fun restoreState(
        presenter: Presenter<*, *>,
        bundle: Bundle?,
    ) {
        restoreState(bundle?.let { BundleCompat.getParcelable(it, key.key, clazz) })
    }
}
