/*
 * Loads the regular and bold fonts from resources. If getFont returns null, an
 * IllegalStateException is thrown, so callers get a non-null Typeface.
 */
package app.di2

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import app.res2.DrawableIds

object TypefaceProvider {
    fun getRegularTypeface(context: Context): Typeface {
        return ResourcesCompat.getFont(context, DrawableIds.font_regular)
            ?: throw IllegalStateException("Required value was null.")
    }

    fun getBoldTypeface(context: Context): Typeface {
        return ResourcesCompat.getFont(context, DrawableIds.font_bold)
            ?: throw IllegalStateException("Required value was null.")
    }
}
