package resources

import android.content.Context
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

/** Texts for view models that hold no Context; view models take it by delegation (`ResourceProvider by ...`). */
interface ResourceProvider {
    fun getString(@StringRes resId: Int, vararg formatArgs: Any?): String
    fun getQuantityString(@PluralsRes resId: Int, quantity: Int, vararg formatArgs: Any?): String
}

/** The ResourceProvider over the application's resources. */
class ContextResourceProvider(private val context: Context) : ResourceProvider {
    override fun getString(resId: Int, vararg formatArgs: Any?): String =
        if (formatArgs.isEmpty()) context.getString(resId) else context.getString(resId, *formatArgs)

    override fun getQuantityString(resId: Int, quantity: Int, vararg formatArgs: Any?): String =
        context.resources.getQuantityString(resId, quantity, *formatArgs)
}
